/*
 * Runs one of four actions chosen by the int kind given at construction, casting the stored owner
 * and payload to the types that action needs. Kind 0 sends a configuration telemetry event, kinds
 * 1 and 2 pass both objects to outside static calls, and any other kind submits a capture request.
 * Each kind must be paired with matching owner and payload types; a mismatch shows up as a
 * ClassCastException only when run() executes.
 */
package app.dispatch;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureRequest;

import app.core.support.BatchProcessingLevels;
import app.core.support.BatchSizes;
import app.core.support.UploadFrequencies;

import capture.CaptureRequest;
import capture.CaptureRequestHolder;

import collections.MapHelpers;

import config.CoreConfiguration;

import feature.FeatureScope;

import io.sentry.O1;

import java.util.Objects;

import tuples.ValuePair;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FeatureScope rumFeature = ((SdkCore) owner).getFeature("rum");
                // Without a registered rum feature the configuration event is dropped without any
                // error.
                if (rumFeature != null) {
                    CoreConfiguration configuration = (CoreConfiguration) payload;
                    CoreConfiguration.Core core = configuration.core;
                    // use_proxy is true only when a proxy is configured, use_local_encryption and
                    // use_persistence_strategy_factory are fixed at false, and batch size, upload
                    // frequency and processing level go through their helper conversions.
                    rumFeature.sendEvent(MapHelpers.mapOf(new ValuePair[]{new ValuePair("type", "telemetry_configuration"), new ValuePair("track_errors", configuration.trackErrors), new ValuePair("batch_size", BatchSizes.windowDurationMs(core.batchSize)), new ValuePair("batch_upload_frequency", UploadFrequencies.baseStepMs(core.uploadFrequency)), new ValuePair("use_proxy", Boolean.valueOf(core.proxy != null)), new ValuePair("use_local_encryption", Boolean.FALSE), new ValuePair("batch_processing_level", BatchProcessingLevels.maxBatchesPerJob(core.batchProcessingLevel)), new ValuePair("use_persistence_strategy_factory", Boolean.FALSE)}));
                    return;
                }
                return;
            }
            case 1: {
                TakePictureRequest.b((TakePictureRequest) owner, (ImageCapture.OutputFileResults) payload);
                return;
            }
            case 2: {
                io.sentry.cache.c_2.c(((io.sentry.cache.h_2) owner).a, (O1) payload, ".scope-cache", "breadcrumbs.json");
                return;
            }
            // Every kind outside 0 to 2 lands here; requireNonNull makes a missing processor fail
            // with NullPointerException before anything is submitted.
            default: {
                CaptureRequestHolder holder = (CaptureRequestHolder) owner;
                Objects.requireNonNull(holder.processor);
                holder.processor.submit((CaptureRequest) payload);
                return;
            }
        }
    }
}
