/*
 * Replaces the painter in a Loading or Error state with a configured one and returns the state to
 * use. Success, Empty and any other state come back unchanged.
 */
package intercom.compose.ui;

import kotlin.jvm.functions.Function1;

public final class EventFilter implements Function1 {
    public final c1.b_2 firstFilter;
    public final c1.b_2 secondFilter;
    public final c1.b_2 thirdFilter;

    public EventFilter(c1.b_2 firstFilter, c1.b_2 secondFilter, c1.b_2 thirdFilter) {
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
    }

    @Override
    public final Object invoke(Object obj) {
        ImagePainter.State state = (ImagePainter.State) obj;
        if (state instanceof ImagePainter.State.Loading) {
            c1.b_2 firstPainter = this.firstFilter;
            state = (ImagePainter.State.Loading) state;
            // If firstFilter is null, the original Loading state falls through and is returned
            // unchanged.
            if (firstPainter != null) {
                state.getClass();
                ImagePainter.State.Loading loading = new ImagePainter.State.Loading(firstPainter);
                return loading;
            }
        } else if (state instanceof ImagePainter.State.Error) {
            ImagePainter.State.Error error = (ImagePainter.State.Error) state;
            state = error;
            // The new Error keeps the original result, so only the painter changes.
            k5.e_2 result = error.result;
            // the result's cause picks which replacement painter applies
            if (result.c instanceof k5.j_2) {
                c1.b_2 secondPainter = this.secondFilter;
                if (secondPainter != null) {
                    ImagePainter.State.Error replaced = new ImagePainter.State.Error(secondPainter, result);
                    state = replaced;
                }
            } else {
                c1.b_2 thirdPainter = this.thirdFilter;
                if (thirdPainter != null) {
                    ImagePainter.State.Error replaced = new ImagePainter.State.Error(thirdPainter, result);
                    state = replaced;
                }
            }
        }
        // state holds either the replacement or the argument as it was passed in.
        return state;
    }
}
