/*
 * Runnable that performs one of two deferred controller actions, chosen by id. Id 0 expects a
 * CameraController2 and dispatches state 11 if the controller is not yet ready. Any other id
 * expects a Camera2Controller and applies the preview size on the thread running the task: it
 * updates the focus area, lays out the view and marks the preview ready. Each branch casts the
 * controller to the type its id expects, so a mismatched pairing throws ClassCastException; in
 * case 0 the cast sits outside any try.
 */
package app.camera3;

import kotlin.jvm.functions.Function0;

import util.ErrorReporter;

public final class CameraTask implements Runnable {
    public final int id;
    public final CameraController controller;

    public CameraTask(CameraController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    public final void run() {
        switch (this.id) {
            case 0: {
                CameraController2 controller = (CameraController2) this.controller;
                if (!controller.ready) {
                    controller.dispatchState(11);
                }
                return;
            }
            default: {
                Camera2Controller ctrl = (Camera2Controller) this.controller;
                Camera2Controller.logger.d("Set preview size in mMainHandler, measuredSize %d X %d, previewSize: %d X %d", Integer.valueOf(ctrl.measuredWidth), Integer.valueOf(ctrl.measuredHeight), Integer.valueOf(ctrl.previewWidth), Integer.valueOf(ctrl.previewHeight));
                try {
                    // When the preview size is valid, its dimensions are copied into the focus
                    // area's x and y. If the area's width and height already match them, the area
                    // is locked and onComplete runs, if one is set.
                    if (ctrl.isPreviewSizeValid()) {
                        CameraController.log("11.2");
                        CameraController controller = this.controller;
                        FocusArea area = ((Camera2Controller) controller).focusArea;
                        int previewWidth = ((Camera2Controller) controller).previewWidth;
                        int previewHeight = ((Camera2Controller) controller).previewHeight;
                        area.x = previewWidth;
                        area.y = previewHeight;
                        if (area.width == previewWidth && area.height == previewHeight) {
                            area.locked = true;
                            Function0 onComplete = area.onComplete;
                            if (onComplete != null) {
                                onComplete.invoke();
                            }
                        }
                    }
                    // Layout runs whether or not the preview size was valid.
                    CameraController controller = this.controller;
                    ((Camera2Controller) controller).view.layoutView(((Camera2Controller) controller).measuredWidth, ((Camera2Controller) controller).measuredHeight, ((Camera2Controller) controller).previewWidth, ((Camera2Controller) controller).previewHeight);
                    ((Camera2Controller) this.controller).previewReady = true;
                    CameraController.log("11");
                } catch (Exception ex) {
                    CameraController.log("11.1");
                    ErrorReporter.report(ex);
                }
            }
        }
    }
}
