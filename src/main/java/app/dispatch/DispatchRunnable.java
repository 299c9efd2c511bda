/*
 * Dispatches one of four jobs by the int kind, casting owner and payload to the types each job
 * expects. Kind 0 assembles an NTP-backed clock from a client, a response cache and a service, and
 * installs it on a CoreFeature. Kind 1 passes two image reader proxies to ImageAnalysis, and kind
 * 2 folds a playback update into a player's fields. Any other kind forwards an audio track
 * configuration to the renderer's event handler.
 */
package app.dispatch;

import android.content.Context;
import android.os.Handler;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SafeCloseImageReaderProxy;

import audio.AudioEventDispatcher;
import audio.AudioOutput;
import audio.CodecAudioRenderer;

import checks.Preconditions;

import clock.DeviceClock;
import clock.SharedPreferencesSyncCache;
import clock.SyncedClock;

import collections.ArrayHelpers;
import collections.CollectionHelpers;

import datagram.DatagramFactory;

import dns.DnsResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.InternalLogger;

import ntp.ClockTimeProvider;
import ntp.NtpServer;
import ntp.SyncEventListener;

import ntpconfig.NtpDefaults;

import playback.ConcatenatedTimeline;
import playback.PlaybackSnapshot;

import runnables.TaskRunnable;

import sntp.SntpClient;
import sntp.SntpService;
import sntp.SyncResponseCache;

import source.MediaSourceContract;

import timeline.MediaTimeline;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CoreFeature coreFeature = (CoreFeature) owner;
                Context context = (Context) payload;
                // The device-protected storage context is preferred, because Android makes it
                // readable before the user first unlocks the device, so the sync cache below can
                // be reached then; a null result keeps the original context.
                Context deviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
                if (deviceProtectedStorageContext != null) {
                    context = deviceProtectedStorageContext;
                }
                // The four NTP_ servers become a list of host names in declaration order; 10 is
                // only the capacity used when the source is not a sized collection.
                Iterable servers = (Iterable) ArrayHelpers.asList(new NtpServer[]{NtpServer.NTP_0, NtpServer.NTP_1,
                        NtpServer.NTP_2, NtpServer.NTP_3});
                ArrayList hosts = new ArrayList(CollectionHelpers.collectionSizeOrDefault(servers, 10));
                for (NtpServer server : (Iterable<NtpServer>) servers) {
                    hosts.add(server.host);
                }
                // 30 minutes is 1,800,000 ms and 5 minutes is 300,000 ms; both go to SntpService
                // along with the NtpDefaults timeouts.
                long cacheExpirationMs = TimeUnit.MINUTES.toMillis(30L);
                long minWaitBetweenSyncMs = TimeUnit.MINUTES.toMillis(5L);
                SyncEventListener syncListener = new SyncEventListener(coreFeature.internalLogger);
                long requestTimeoutMs = NtpDefaults.REQUEST_TIMEOUT_MS;
                long maxResponseTimeMs = NtpDefaults.MAX_RESPONSE_TIME_MS;
                DeviceClock deviceClock = new DeviceClock(0);
                SharedPreferencesSyncCache syncCache = new SharedPreferencesSyncCache(
                        context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0));
                SntpClient sntpClient = new SntpClient(deviceClock, new DnsResolver(1), new DatagramFactory(1));
                SyncResponseCache responseCache = new SyncResponseCache(syncCache, deviceClock);
                SntpService sntpService = new SntpService(sntpClient, deviceClock, responseCache, syncListener, hosts,
                        requestTimeoutMs, minWaitBetweenSyncMs, cacheExpirationMs, maxResponseTimeMs);
                SyncedClock syncedClock = new SyncedClock(sntpService, deviceClock);
                // Only IllegalStateException is caught; it is logged at ERROR for maintainers, and
                // the clock and time provider below are installed anyway.
                try {
                    sntpService.syncInBackground();
                } catch (IllegalStateException e) {
                    InternalLogger.Defaults.log(coreFeature.internalLogger, InternalLogger.Level.ERROR,
                            InternalLogger.Target.MAINTAINER, LogMessages.ntpSyncFailure, e, false, 48);
                }
                // timeProvider and clock both wrap the same SyncedClock, which is built on the
                // same SntpService that was just started.
                coreFeature.timeProvider = new ClockTimeProvider(syncedClock);
                coreFeature.clock = syncedClock;
                return;
            }
            case 1: {
                ImageAnalysis.a((SafeCloseImageReaderProxy) owner, (SafeCloseImageReaderProxy) payload);
                return;
            }
            case 2: {
                androidx.media3.exoplayer.e_2 player = (androidx.media3.exoplayer.e_2) owner;
                androidx.media3.exoplayer.g_2.d_2 update = (androidx.media3.exoplayer.g_2.d_2) payload;
                int pendingOperations = player.H -= update.c;
                boolean positionDiscontinuity = true;
                // Because J stays raised until the count reaches zero and is cleared at the end of
                // that pass, a later update can still report a discontinuity even if its own d is
                // false.
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (pendingOperations == 0) {
                    MediaTimeline newTimeline = update.b.timeline;
                    // A change from a non-empty timeline to an empty one resets j0 to -1 and k0 to
                    // 0.
                    if (!player.i0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.j0 = -1;
                        player.k0 = 0L;
                    }
                    // A non-empty timeline is cast to ConcatenatedTimeline, and its parts must
                    // match player.o one to one. checkState throws when the counts differ;
                    // otherwise each entry of o receives the part at its index.
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((ConcatenatedTimeline) newTimeline).timelines);
                        Preconditions.checkState(timelines.size() == player.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((androidx.media3.exoplayer.e_2.d_2) player.o.get(index)).b = (MediaTimeline) timelines.get(index);
                        }
                    }
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.J) {
                        // If the period id and start position equal those of the current i0
                        // snapshot, no discontinuity is reported even though J was set.
                        if (update.b.periodId.equals(player.i0.periodId)
                                && update.b.discontinuityStartPositionUs == player.i0.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the start position is
                            // shifted by the period's positionInWindowUs, which is filled into the
                            // reused player.n. For example, a start of 2,000,000 us and an offset
                            // of 500,000 us give 2,500,000. Otherwise the raw start position is
                            // used.
                            if (!newTimeline.isEmpty() && !update.b.periodId.isAd()) {
                                PlaybackSnapshot snapshot = update.b;
                                MediaSourceContract.PeriodId periodId = snapshot.periodId;
                                long positionUs = snapshot.discontinuityStartPositionUs;
                                Object periodUid = periodId.periodUid;
                                MediaTimeline.Period period = player.n;
                                newTimeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = positionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = update.b.discontinuityStartPositionUs;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // J is cleared before u0 runs, so the next update reports a discontinuity only
                    // if its own d is set.
                    player.J = false;
                    player.u0(update.b, 1, positionDiscontinuity, player.I, discontinuityPositionUs, -1, false);
                }
                return;
            }
            // The track configuration is posted as a kind-4 TaskRunnable to the dispatcher's
            // handler, and it is dropped when the dispatcher has no handler.
            default: {
                AudioOutput.TrackConfig trackConfig = (AudioOutput.TrackConfig) payload;
                AudioEventDispatcher dispatcher = ((CodecAudioRenderer.OutputListener) owner).outer.eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TaskRunnable(4, dispatcher, trackConfig));
                }
                return;
            }
        }
    }
}
