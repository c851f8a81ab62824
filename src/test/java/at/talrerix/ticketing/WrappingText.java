package at.talrerix.ticketing;

import static android.os.Build.VERSION_CODES.Q;

import android.graphics.text.MeasuredText;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Text that wraps under Robolectric's legacy graphics (which run on every host): its line breaker puts all text
 * on one line of no width, so a TextView never reaches its maxLines and is never ellipsized. These shadows break
 * text at the width it is laid out in, one pixel a character as legacy ShadowPaint measures, so the platform's
 * own StaticLayout applies maxLines and ellipsis as on a device. Use with @Config(shadows = [...]).
 */
public final class WrappingText {
    private WrappingText() {}

    @Implements(className = "android.graphics.text.LineBreaker", isInAndroidSdk = false, minSdk = Q)
    public static class LineBreakerShadow {
        private static final Map<Long, int[]> results = new ConcurrentHashMap<>(); // line ends of a result
        private static final AtomicLong ids = new AtomicLong();

        @Implementation
        protected static long nComputeLineBreaks(long nativePtr, char[] text, long measuredTextPtr, int length,
                float firstWidth, int firstWidthLineCount, float restWidth, float[] variableTabStops,
                float defaultTabStop, int indentsOffset) {
            int perLine = Math.max(1, (int) restWidth);
            int[] ends = new int[Math.max(1, (length + perLine - 1) / perLine)];
            for (int i = 0; i < ends.length; i++) ends[i] = Math.min(length, (i + 1) * perLine);
            long id = ids.incrementAndGet();
            results.put(id, ends);
            return id;
        }

        @Implementation
        protected static int nGetLineCount(long ptr) {
            return results.get(ptr).length;
        }

        @Implementation
        protected static int nGetLineBreakOffset(long ptr, int idx) {
            return results.get(ptr)[idx];
        }

        @Implementation
        protected static float nGetLineWidth(long ptr, int idx) {
            int[] ends = results.get(ptr);
            return ends[idx] - (idx == 0 ? 0 : ends[idx - 1]);
        }
    }

    @Implements(value = MeasuredText.class, minSdk = Q)
    public static class MeasuredTextShadow {
        @Implementation
        protected static float nGetCharWidthAt(long nativePtr, int offset) {
            return 1f;
        }
    }
}
