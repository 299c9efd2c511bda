/*
 * Runs one deferred step picked by kind: kind 0 stops the SdkCore owner, and every other kind
 * passes the owner to CaptureProcessor.processNext. The constructor takes owner before kind.
 */
package app.dispatch;

import capture.CaptureProcessor;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((SdkCore) owner).stop();
                return;
            }
            default: {
                CaptureProcessor.processNext((CaptureProcessor) owner);
                return;
            }
        }
    }
}
