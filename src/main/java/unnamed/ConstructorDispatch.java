/*
 * Lets one Rhino Callable forward a JavaScript call to a static helper on a built-in class. The
 * helper receives the held LambdaConstructor together with the call's context, scope, this object
 * and arguments. variant picks the target: 0 goes to NativeArrayBuffer, 1 and 2 go to two
 * different NativePromise helpers, and any other value goes to NativeSymbol. The helper's result
 * is returned unchanged.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaConstructor;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

public final class ConstructorDispatch implements Callable {
   // Selects which built-in function is called.
   public final byte variant;
   public final LambdaConstructor constructor;

   public ConstructorDispatch(LambdaConstructor constructor, byte variant) {
      this.variant = variant;
      this.constructor = constructor;
   }

   @Override
   public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
      switch(this.variant) {
      case 0:
         LambdaConstructor arrayBufferCtor = this.constructor;
         return NativeArrayBuffer.h(arrayBufferCtor, cx, scope, thisObj, args);
      case 1:
         LambdaConstructor promiseCtor = this.constructor;
         return NativePromise.t(promiseCtor, cx, scope, thisObj, args);
      case 2:
         LambdaConstructor otherPromiseCtor = this.constructor;
         return NativePromise.r(otherPromiseCtor, cx, scope, thisObj, args);
      default:
         LambdaConstructor symbolCtor = this.constructor;
         return NativeSymbol.m(symbolCtor, cx, scope, thisObj, args);
      }
   }
}
