/*
 * Routes an ImagePainter.State to one of three optional callbacks by subtype: Loading to the
 * first, Success to the second and Error to the third. It always returns Unit.
 */
package intercom.compose.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function1 {
    public final Function1 onFirstEvent;
    public final Function1 onSecondEvent;
    public final Function1 onThirdEvent;

    public EventDispatcher(Function1 onFirstEvent, Function1 onSecondEvent, Function1 onThirdEvent) {
        this.onFirstEvent = onFirstEvent;
        this.onSecondEvent = onSecondEvent;
        this.onThirdEvent = onThirdEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        ImagePainter.State state = (ImagePainter.State) obj;
        // A callback left null simply skips its state.
        if (state instanceof ImagePainter.State.Loading) {
            Function1 firstCallback = this.onFirstEvent;
            if (firstCallback != null) {
                firstCallback.invoke(state);
            }
        } else if (state instanceof ImagePainter.State.Success) {
            Function1 secondCallback = this.onSecondEvent;
            if (secondCallback != null) {
                secondCallback.invoke(state);
            }
        } else if (state instanceof ImagePainter.State.Error) {
            Function1 thirdCallback = this.onThirdEvent;
            if (thirdCallback != null) {
                thirdCallback.invoke(state);
            }
        } else if (!(state instanceof ImagePainter.State.Empty)) {
            throw new Ie.I_2();
        }
        return Unit.INSTANCE;
    }
}
