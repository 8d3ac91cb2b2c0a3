/*
 * Composable content for one streaming-quality setting row. Kind 0 builds the row titled by
 * R.string.quality_streaming_wifi_title, and any other kind builds the one titled by
 * R.string.quality_streaming_cell_title. Each row is subtitled with the resource id that
 * resIdProvider returns for option and is wired to onAction through a wrapper kept in the
 * composer. Both branches follow the same steps and return cu9.a.
 */
package unnamed;

import app.revera.R;

public final class StreamingQualityDialog implements v13 {
    public final s13 onAction;
    public final StreamingOption option;
    public final s13 resIdProvider;
    public final byte kind;

    public StreamingQualityDialog(s13 resIdProvider, StreamingOption option, s13 onAction, byte kind) {
        this.kind = kind;
        this.resIdProvider = resIdProvider;
        this.option = option;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        String streaming1;
        boolean cellular;
        // The default branch is written first, but switch matches by value, so kind 0 still
        // reaches case 0. Case 0 ends the switch without a break because it is the last case.
        switch (this.kind) {

            default: {
                i21 ComposerSteptarget = (i21) composer;
                int bindingParamName = (Integer) changedFlags;
                // Example: changedFlags 2 gives (2 & 3) == 2, so S gets false with bit 0 as 0,
                // while changedFlags 3 gives true with bit 0 as 1. When S returns false, the row
                // is skipped and only V() runs.
                if ((bindingParamName & 3) == 2) {
                    cellular = false;
                } else {
                    cellular = true;
                }

                q23 cellComposer = (q23) ComposerSteptarget;
                if (cellComposer.S(bindingParamName & 1, cellular)) {
                    streaming1 = t7a.a0(cellComposer, R.string.quality_streaming_cell_title);
                    // resIdProvider must return a Number, and its intValue is used as the
                    // subtitle's string resource id.
                    String newLines = t7a.a0(cellComposer, ((Number) this.resIdProvider.invoke(this.option)).intValue());
                    boolean actionChanged = cellComposer.g(this.onAction);
                    Object doesntgatespecifyendpoints = cellComposer.P();
                    og0 empty = h21.a;
                    // The wrapper stored through P() and l0 is reused across calls. It is rebuilt
                    // only when g reports that onAction changed or the slot still holds the h21.a
                    // marker, so the row keeps a stable action object.
                    if (actionChanged || doesntgatespecifyendpoints == empty) {
                        CellActionWrapper tswrapper = new CellActionWrapper(this.onAction, (byte) 2);
                        cellComposer.l0(tswrapper);
                        doesntgatespecifyendpoints = tswrapper;
                    }

                    SettingRows.settingRow(streaming1, null, null, null, newLines, true, false, false, 0L, (r13) doesntgatespecifyendpoints, null, cellComposer, 196608, 0, 1486);
                } else {
                    cellComposer.V();
                }
                break;
            }

            case 0: {
                i21 iterFlowESur = (i21) composer;
                int bindingParamName = (Integer) changedFlags;
                boolean wifiChanged;
                if ((bindingParamName & 3) == 2) {
                    wifiChanged = false;
                } else {
                    wifiChanged = true;
                }

                q23 wifiComposer = (q23) iterFlowESur;
                if (wifiComposer.S(bindingParamName & 1, wifiChanged)) {
                    streaming1 = t7a.a0(wifiComposer, R.string.quality_streaming_wifi_title);
                    String newLines = t7a.a0(wifiComposer, ((Number) this.resIdProvider.invoke(this.option)).intValue());
                    boolean actionChanged = wifiComposer.g(this.onAction);
                    Object doesntgatespecifyendpoints = wifiComposer.P();
                    og0 empty = h21.a;
                    if (actionChanged || doesntgatespecifyendpoints == empty) {
                        // Case 0 wraps onAction in ActionWrapper kind 19, while the other branch
                        // uses CellActionWrapper kind 2.
                        ActionWrapper actionwrapper = new ActionWrapper(this.onAction, (byte) 19);
                        wifiComposer.l0(actionwrapper);
                        doesntgatespecifyendpoints = actionwrapper;
                    }

                    SettingRows.settingRow(streaming1, null, null, null, newLines, true, false, false, 0L, (r13) doesntgatespecifyendpoints, null, wifiComposer, 196608, 0, 1486);
                } else {
                    wifiComposer.V();
                }
            }
        }

        cu9 UNIXt1 = cu9.a;
        return UNIXt1;
    }
}
