/*
 * Adapts one stored source object to three callback interfaces, and each callback casts source to
 * a different type. The Sentry scope callback treats it as a gesture event handler, the task
 * completion listener passes it on as an Intent, and the registry event ignores it.
 */
package media.recorder;

import android.content.Intent;

import analytics.AnalyticsObserver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.ListenerRegistry;

import io.sentry.G0_2;
import io.sentry.J_2;

public final class CallbackAdapter implements OnCompleteListener, G0_2, ListenerRegistry.Event {
    public final Object source;
    public CallbackAdapter(Object source) {
        this.source = source;
    }
    /**
     * Calls only getClass, so a null input throws NullPointerException and any other observer is
     * left untouched.
     */
    @Override
    public void invoke(Object input) {
        ((AnalyticsObserver) input).getClass();
    }

    @Override
    public void b(J_2 iScope) {
        io.sentry.android.core.internal.gestures.e_2 eventHandler =
                (io.sentry.android.core.internal.gestures.e_2) this.source;
        // A null handler throws NullPointerException here rather than inside the scope callback.
        eventHandler.getClass();
        iScope.r(new io.sentry.android.core.internal.gestures.d_2(eventHandler,  iScope));
    }

    @Override
    public void onComplete(Task task) {
        // Runs whatever the outcome of the task, since the task argument is never read.
        com.google.firebase.messaging.P_2.b((Intent) source);
    }

    public CallbackAdapter(AnalyticsObserver.EventTime eventTime, Object source, long time) {
        this.source = source;
    }
}
