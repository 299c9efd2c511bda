/*
 * Converts captions into Android Bundles, including their styled spans and any bitmap, passes
 * container tracks through, and listens for playback events. kind is chosen at construction and
 * selects what apply does. A kind of 1 casts the input to a container track and returns it, while
 * any other value bundles a caption. The event constructors fix kind at 3 and 4, so apply on those
 * instances takes the caption path. Span bundles are gathered in a fixed order (ruby, then
 * emphasis, then vertical text) into one list.
 */
package app.core.support;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class SpannedBundleMapper
        implements functions.Mapper, playback.Listeners.Event {
    public final int kind;

    public SpannedBundleMapper(int kind) {
        this.kind = kind;
    }

    public static String deviceTypeName(int value) {
        switch (value) {
            case 1: return "mobile";
            case 2: return "desktop";
            case 3: return "tablet";
            case 4: return "tv";
            case 5: return "gaming_console";
            case 6: return "bot";
            case 7: return "other";
            default: throw null;
        }
    }

    /**
     * obj.getClass() throws NullPointerException for a null obj; otherwise the fully qualified
     * class name is appended to str.
     */
    public static String appendClassName(Object obj, String str) {
        return str.concat(obj.getClass().getName());
    }
    @Override
    public void invoke(Object obj) {
        // Each branch casts obj to a playback listener and calls getClass, so a null obj throws
        // NullPointerException and any other type throws ClassCastException.
        switch (kind) {
            case 3:
                ((analytics.PlaybackListener) obj).getClass();
                return;
            default:
                ((analytics.PlaybackListener) obj).getClass();
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                return (containers.ContainerTrack) obj;
            default:
                Bundle bundle;
                captions.Caption caption = (captions.Caption) obj;
                Bundle captionBundle = new Bundle();
                CharSequence charSequence = caption.text;
                // Without text, neither the text nor any span entry is written.
                if (charSequence != null) {
                    captionBundle.putCharSequence(captions.Caption.FIELD_TEXT, charSequence);
                    // Only Spanned text carries spans; plain CharSequence text is stored without
                    // them.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        String spanKey = captions.SpanBundler.SPAN_KEY;
                        ArrayList spanBundles = new ArrayList();
                        Object[] rubySpans = spanned.getSpans(0, spanned.length(), captions.RubySpan.class);
                        int rubyCount = rubySpans.length;
                        int i = 0;
                        while (true) {
                            // bundle is cleared on each pass, so it is still null once the ruby
                            // spans run out.
                            bundle = null;

                            if (i < rubyCount) {
                                captions.RubySpan rubySpan = (captions.RubySpan) rubySpans[i];
                                rubySpan.getClass();
                                bundle = new Bundle();
                                bundle.putString(captions.RubySpan.FIELD_TEXT, rubySpan.text);
                                bundle.putInt(captions.RubySpan.FIELD_POSITION, rubySpan.position);
                                // Ruby spans carry type code 1 and a bundle with their text and
                                // position.
                                spanBundles.add(captions.SpanBundler.bundleSpan(spanned, rubySpan, 1, bundle));
                                i++;
                            } else {
                                // Reached once every ruby span is handled; the emphasis and
                                // vertical spans are collected here, and break then ends the outer
                                // loop.
                                Object[] emphasisSpans = spanned.getSpans(0, spanned.length(), captions.EmphasisSpan.class);
                                int emphasisCount = emphasisSpans.length;
                                int j = 0;
                                while (j < emphasisCount) {
                                    captions.EmphasisSpan emphasisSpan = (captions.EmphasisSpan) emphasisSpans[j];
                                    emphasisSpan.getClass();
                                    Bundle spanBundle = new Bundle();
                                    spanBundle.putInt(captions.EmphasisSpan.FIELD_MARK_SHAPE, emphasisSpan.markShape);
                                    spanBundle.putInt(captions.EmphasisSpan.FIELD_MARK_FILL, emphasisSpan.markFill);
                                    spanBundle.putInt(captions.EmphasisSpan.FIELD_POSITION, emphasisSpan.position);
                                    // Emphasis spans carry type code 2 along with their mark
                                    // shape, fill and position.
                                    spanBundles.add(captions.SpanBundler.bundleSpan(spanned, emphasisSpan, 2, spanBundle));
                                    j++;
                                    bundle = null;
                                }
                                Object[] verticalSpans = spanned.getSpans(0, spanned.length(), captions.VerticalTextSpan.class);
                                int verticalCount = verticalSpans.length;
                                int k = 0;
                                while (k < verticalCount) {
                                    // Vertical text spans carry type code 3 and pass no extra
                                    // bundle, since bundle is null at this point.
                                    spanBundles.add(captions.SpanBundler.bundleSpan(spanned, (captions.VerticalTextSpan) verticalSpans[k], 3, bundle));
                                    k++;
                                    bundle = null;
                                }
                                // The custom spans key is omitted when the text had no spans of
                                // these three kinds.
                                if (!spanBundles.isEmpty()) {
                                    captionBundle.putParcelableArrayList(captions.Caption.FIELD_CUSTOM_SPANS, spanBundles);
                                }
                                break;
                            }
                        }

                    }
                }
                // These layout fields are written whether or not text or a bitmap is present.
                captionBundle.putSerializable(captions.Caption.FIELD_TEXT_ALIGNMENT, caption.textAlignment);
                captionBundle.putSerializable(captions.Caption.FIELD_MULTI_ROW_ALIGNMENT, caption.multiRowAlignment);
                captionBundle.putFloat(captions.Caption.FIELD_LINE, caption.line);
                captionBundle.putInt(captions.Caption.FIELD_LINE_TYPE, caption.lineType);
                captionBundle.putInt(captions.Caption.FIELD_LINE_ANCHOR, caption.lineAnchor);
                captionBundle.putFloat(captions.Caption.FIELD_POSITION, caption.position);
                captionBundle.putInt(captions.Caption.FIELD_POSITION_ANCHOR, caption.positionAnchor);
                captionBundle.putInt(captions.Caption.FIELD_TEXT_SIZE_TYPE, caption.textSizeType);
                captionBundle.putFloat(captions.Caption.FIELD_TEXT_SIZE, caption.textSize);
                captionBundle.putFloat(captions.Caption.FIELD_SIZE, caption.size);
                captionBundle.putFloat(captions.Caption.FIELD_BITMAP_HEIGHT, caption.bitmapHeight);
                captionBundle.putBoolean(captions.Caption.FIELD_WINDOW_COLOR_SET, caption.windowColorSet);
                captionBundle.putInt(captions.Caption.FIELD_WINDOW_COLOR, caption.windowColor);
                captionBundle.putInt(captions.Caption.FIELD_VERTICAL_TYPE, caption.verticalType);
                captionBundle.putFloat(captions.Caption.FIELD_SHEAR_DEGREES, caption.shearDegrees);
                Bitmap bitmap = caption.bitmap;
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 is ignored; compress returns true
                    // on success, and that result is passed to checkState.
                    checks.Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    // The PNG bytes go into the bundle, not the Bitmap itself.
                    captionBundle.putByteArray(captions.Caption.FIELD_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return captionBundle;
        }
    }

    public SpannedBundleMapper(analytics.PlaybackListener.EventInfo eventInfo, mediamodel.MediaDetails details) {
        kind = 3;
    }

    public SpannedBundleMapper(analytics.PlaybackListener.EventInfo eventInfo, boolean flag) {
        kind = 4;
    }
}
