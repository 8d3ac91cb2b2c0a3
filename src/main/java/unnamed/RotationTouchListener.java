/*
 * Turns one-finger drags into pitch and yaw rotations on a SceneRenderer, turning the drag
 * direction by the latest azimuth from onRotation. Touch events go to a GestureDetector. It calls
 * onDown to record the start point, onScroll to update the renderer's matrices, and onSingleTapUp
 * to click the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, RotationListener {
    public final float sensitivity = 25.0f;
    public final GestureDetector gestureDetector;
    public final PointF lastTouch = new PointF();
    public final PointF rotationDelta = new PointF();
    /**
     * volatile, so onScroll reads the latest value written by onRotation, whatever thread writes
     * it; the value starts at pi.
     */
    public volatile float yawRadians;

    public final SceneRenderer renderer;

    public RotationTouchListener(Context context, SceneRenderer sceneRenderer) {
        this.renderer = sceneRenderer;
        this.gestureDetector = new GestureDetector(context, this);
        this.yawRadians = (float) Math.PI;
    }

    @Override
    public final void onRotation(float[] rotationMatrix, float azimuth) {
        this.yawRadians = -azimuth;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.lastTouch.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Movement is measured from the previous event, not taken from distanceX and distanceY,
        // and divided by 25, so a 50-pixel drag gives 2.
        float dx = (e2.getX() - this.lastTouch.x) / this.sensitivity;
        float dy = (e2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(e2.getX(), e2.getY());

        double yaw = this.yawRadians;
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);

        // At yaw 0 this is x -= dx and y += dy; at the starting value of pi, both signs flip.
        this.rotationDelta.x -= cosYaw * dx - sinYaw * dy;
        this.rotationDelta.y += sinYaw * dx + cosYaw * dy;

        float clampAngle = 45.0f;
        // Pitch is held within -45..45; the accumulated x has no bound.
        this.rotationDelta.y = Math.max(-clampAngle, Math.min(clampAngle, this.rotationDelta.y));

        SceneRenderer rendr = this.renderer;
        PointF delta = this.rotationDelta;
        // Pitch and both matrices change under the renderer's lock, so any code holding that lock
        // sees them updated together.
        synchronized (rendr) {
            rendr.pitch = delta.y;
            // The pitch axis is (cos yaw, sin yaw, 0), taken from the renderer's own yaw, not from
            // yawRadians.
            Matrix.setRotateM(rendr.pitchMatrix, 0, -rendr.pitch, (float) Math.cos(rendr.yaw), (float) Math.sin(rendr.yaw), 0.0f);
            Matrix.setRotateM(rendr.yawMatrix, 0, -delta.x, 0.0f, 1.0f, 0.0f);
        }

        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return this.renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
