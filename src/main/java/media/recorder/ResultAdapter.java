/*
 * Serves as one of four callbacks around a single target, chosen by which interface method is
 * called and, for attachCompleter, by kind. Transformation updates are stored on the recorder, and
 * apply ignores its input and returns the async result of g on the target's field d. onSuccess
 * forwards the result to a ResultHandler. attachCompleter with kind 3 delegates to
 * LiveDataObservable.b; any other kind posts an ActionRunnable of kind 5 onto the camera executor
 * to check whether metering repeating is attached.
 */
package media.recorder;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import camera.CameraInstance;

import com.google.android.gms.tasks.OnSuccessListener;
import com.meltenor.meltenor.activity.MainActivity;

import concurrent.FutureAdapter;
import futures.AsyncResult;

import java.util.concurrent.RejectedExecutionException;

/**
 * This class represents an adaptable result that combines the properties of
 * TransformationInfoListener, AsyncFunction, OnSuccessListener, and Attacher.
 * It can be set up to handle transformation info updates, asynchronous processing,
 * successful task completion, or attaching a completer based on the provided type.
 */
public final class ResultAdapter implements SurfaceRequest.TransformationInfoListener, AsyncFunction,
        OnSuccessListener, FutureAdapter.Attacher {

    public final int kind; // to store the type of the runnable
    public final Object target;

    public ResultAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Overwrites only the stored info; no other recorder state changes here.
     */
    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        ((VideoRecorder) this.target).transformationInfo = transformationInfo;
    }

    @Override
    public AsyncResult apply(Object input) {
        androidx.camera.view.a_2 transformationManager =(androidx.camera.view.a_2) this.target;
        // The input is cast but never read, so any Void value, including null, gives the same
        // result.
        Void nullableInput = (Void) input;
        return transformationManager.d.g();
    }

    @Override
    public Object attachCompleter(FutureAdapter.ResultSetter callback) {
        switch (this.kind) {
            case 3:
                return LiveDataObservable.b((LiveDataObservable) target, callback);
            default:
                CameraInstance cameraController =(CameraInstance) this.target;
                cameraController.getClass();
                try {
                    // Kind 5 reaches the default branch of ActionRunnable.run, which completes
                    // callback with the attach check on the camera executor.
                    ActionRunnable actionRunnable = new ActionRunnable(5, cameraController, callback);
                    cameraController.executor.execute(actionRunnable);
                } catch (RejectedExecutionException e1) {
                    // If the executor rejects the task, the future fails with an exception instead
                    // of never completing.
                    callback.setException(new RuntimeException(
                            "Unable to check if MeteringRepeating is attached. Camera executor "
                                    + "shut down."));
                }
                // The same tag is returned whether the task was posted or rejected.
                return "isMeteringRepeatingAttached";
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A target that is not a ResultHandler throws ClassCastException here.
        ResultHandler nullableInput = (ResultHandler) this.target;
        int i = MainActivity.DEFAULT_CODE;
         nullableInput.invoke(result);
    }
}
