/*
 * Shows an HTML challenge page in a WebView with JavaScript turned off and reports the page's
 * answer to the listener. bindChallenge and refreshChallenge both pass Base64 text from the
 * challenge to loadHtml, which decodes it and loads it with a MIME type produced by decrypt and
 * the UTF-8 charset. ChallengeWebViewClient sends the page's requests through interceptUri. One
 * scheme is let through to a normal load. A URL matching a second scheme plus an expected host and
 * path hands its query string to the HtmlChallengeListener. Anything else gets a generated HTML
 * page instead of a load.
 */
package com.adyen.threeds2.internal.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import atd.crypto.BlockState;
import atd.crypto.CharState;

import com.adyen.threeds2.ResourceIds;
import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.HtmlChallenge;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities;
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.listener.HtmlChallengeListener;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public final class HtmlChallengeView extends ChallengeView {

    // Counters driving the opaque branch predicates.
    private static int decryptState;
    private static int decryptSeed = 1;
    private static int viewSeed = 1;
    /**
     * Set to UTF-8 in the static block. The same value names the encoding for loadDataWithBaseURL
     * and for the bytes of each intercepted response, so text and declared charset agree.
     */
    static final Charset charset;
    private static int viewState;
    /**
     * Found in the layout returned by getChallengeContainerLayoutId, which the superclass
     * constructor has already inflated by the time this constructor assigns the field.
     */
    private final WebView webView;

    public HtmlChallengeView(Context context) {
        this(context, null);
    }

    public HtmlChallengeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HtmlChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        webView = (WebView) findViewById(ResourceIds.id.webView_htmlChallengeContainer);

        // With scripts off, the page's answer is picked up from a navigation whose query string
        // interceptUri passes to the listener.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebViewClient(new ChallengeWebViewClient());
    }

    /**
     * Called from the ChallengeView constructor before webView is set, so it reads only static
     * state and a resource constant. The returned layout must contain
     * webView_htmlChallengeContainer.
     */
    @Override
    public final int getChallengeContainerLayoutId() {
        int branch = viewSeed + 29;
        int next = branch % 128;
        viewState = next;
        if (branch % 2 != 0) {
            throw null;
        }
        int layoutId = ResourceIds.layout.a3ds2_view_challenge_html_container;
        next += 83;
        viewSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return layoutId;
    }

    @Override
    public final void bindChallenge(Challenge challenge) {
        viewState = (viewSeed + 5) % 128;
        bindChallenge((HtmlChallenge) challenge);
        viewState = (viewSeed + 101) % 128;
    }

    public final void bindChallenge(HtmlChallenge challenge) {
        int branch = viewSeed + 45;
        viewState = branch % 128;
        if (branch % 2 != 0) {
            loadHtml(challenge.getAcsHtml());
            throw null;
        }
        loadHtml(challenge.getAcsHtml());
    }

    /**
     * Follows the same path as bindChallenge but loads the refresh HTML, replacing whatever page
     * the WebView currently shows.
     */
    public final void refreshChallenge(HtmlChallenge challenge) {
        int branch = viewSeed + 93;
        viewState = branch % 128;
        if (branch % 2 != 0) {
            loadHtml(challenge.getAcsHtmlRefresh());
            int trap = 91 / 0;
        } else {
            loadHtml(challenge.getAcsHtmlRefresh());
        }
    }

    private void loadHtml(String encodedHtml) {
        viewState = (viewSeed + 59) % 128;
        // Null or empty input is ignored, so the WebView keeps its current page rather than being
        // cleared.
        if (!TextUtils.isEmpty(encodedHtml)) {
            viewState = (viewSeed + 111) % 128;
            // The HTML arrives Base64-encoded and is decoded to text before loading.
            final String htmlStr = Base64.get().decodeToString(encodedHtml);
            int[] encodedMimeType = {};
            int mimeTypeLength = TextUtils.indexOf("", "", 0, 0) + 24;
            Object[] out = new Object[1];
            decrypt(encodedMimeType, mimeTypeLength, out);
            // Loads with an empty base URL and no history URL. The MIME type comes from decrypt,
            // and the charset name matches the UTF-8 used for intercepted responses.
            webView.loadDataWithBaseURL("", htmlStr, ((String) out[0]).intern(), charset.toString(), null);
        }
    }

    // Decodes an encrypted string with a 16-round Feistel cipher over the unmasked keys.
    private static void decrypt(int[] data, int length, Object[] out) {
        BlockState state = new BlockState();
        char[] block = new char[4];
        char[] chars = new char[data.length * 2];
        // Each stored key is passed through AlwaysFinishActivities.Companion.unmask into a new
        // array, leaving the static masked array unchanged.
        int[] keys = HtmlChallengeView.keys;
        if (keys != null) {
            int keyCount = keys.length;
            int[] unmasked = new int[keyCount];
            int index = 0;
            while (index < keyCount) {
                int branch = decryptState + 119;
                decryptSeed = branch % 128;
                if (branch % 2 == 0) {
                    unmasked[index] = AlwaysFinishActivities.Companion.unmask(keys[index]);
                    index--;
                    continue;
                }
                unmasked[index] = AlwaysFinishActivities.Companion.unmask(keys[index]);
                index++;
            }
            keys = unmasked;
        }
        // A second unmasked copy supplies roundKeys. The final step reads indexes 16 and 17, so at
        // least eighteen keys are needed.
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] keyCopy = HtmlChallengeView.keys;
        if (keyCopy != null) {
            int copyCount = keyCopy.length;
            int[] unmaskedCopy = new int[copyCount];
            decryptSeed = (decryptState + 77) % 128;
            for (int index = 0; index < copyCount; index++) {
                unmaskedCopy[index] = AlwaysFinishActivities.Companion.unmask(keyCopy[index]);
            }
            keyCopy = unmaskedCopy;
        }
        System.arraycopy(keyCopy, 0, roundKeys, 0, keyCount);
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= data.length) {
                break;
            }
            decryptSeed = (decryptState + 79) % 128;
            // Two ints form one block: their high and low 16-bit halves become four chars, and
            // left and right rebuild the two ints exactly. For example, first = 0x00410042 gives
            // c0 = 0x0041, c1 = 0x0042 and left = 0x00410042. data[index + 1] must therefore
            // exist.
            int first = data[index];
            char c0 = block[0] = (char) (first >> 16);
            char c1 = block[1] = (char) first;
            char c2 = block[2] = (char) (data[index + 1] >> 16);
            index++;
            char c3 = block[3] = (char) data[index];
            state.left = (c0 << 16) + c1;
            state.right = (c2 << 16) + c3;
            // Reversing the key order before the rounds and again after the block leaves roundKeys
            // as it was for the next block.
            BlockState.reverseKeys(roundKeys);
            // Each round XORs the left half with its round key, substitutes the result, mixes it
            // through OsName.Companion.roundFunction and swaps the halves.
            for (int round = 0; round < 16; round++) {
                int mixed = OsName.Companion.roundFunction(state, BlockState.substitute(state.left ^= roundKeys[round]), state, state);
                state.left = state.right;
                state.right = mixed;
            }
            int left = state.left;
            int right = state.right;
            // The last two keys are XORed into the swapped halves before they are split back into
            // four chars.
            int newRight = left ^ roundKeys[16];
            state.right = newRight;
            int newLeft = right ^ roundKeys[17];
            state.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            BlockState.reverseKeys(roundKeys);
            int blockIndex = state.index;
            // The four chars are written starting at state.index * 2, which is why chars holds
            // twice as many entries as data.
            chars[blockIndex * 2] = block[0];
            chars[blockIndex * 2 + 1] = block[1];
            chars[blockIndex * 2 + 2] = block[2];
            chars[blockIndex * 2 + 3] = block[3];
            DestroyableString.advanceBlock(state, state);
        }
        // Only the first length chars become the string; a length above data.length * 2 would
        // throw.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Sends both shouldInterceptRequest overloads into interceptUri and builds the HTML responses
     * it returns.
     */
    public final class ChallengeWebViewClient extends WebViewClient {

        // Counters driving the opaque branch predicates.
        private static int charDecryptState;
        private static int charDecryptSeed = 1;
        /**
         * Key handed to InvalidInputException.shiftChar for every char that decryptChars produces.
         */
        private static int charKey = 1599387464;
        private static int clientSeed = 1;
        private static int clientState;

        /**
         * The listener is looked up through this reference at request time, so a listener set
         * after the page loaded is still used.
         */
        private HtmlChallengeView challengeView = HtmlChallengeView.this;

        // Decodes a shifted, rotated and optionally reversed character string.
        private static void decryptChars(int offset, int rotation, String source, boolean reverse, int length, Object[] out) {
            Object chars = source;
            if (source != null) {
                int branch = charDecryptSeed + 23;
                charDecryptState = branch % 128;
                if (branch % 2 != 0) {
                    chars = source.toCharArray();
                    int trap = 56 / 0;
                } else {
                    chars = source.toCharArray();
                }
            }
            char[] input = (char[]) chars;
            CharState state = new CharState();
            char[] result = new char[length];
            state.position = 0;
            // Each of the first length chars of source gets offset added and then goes through
            // shiftChar. The loop ends only once RuntimeErrorEventImpl.advancePosition moves
            // state.position up to length, so source must hold at least length chars.
            while (true) {
                int position = state.position;
                if (position >= length) {
                    break;
                }
                result[position] = InvalidInputException.shiftChar(result[position] = (char) ((state.current = input[position])
                        + offset), charKey);
                RuntimeErrorEventImpl.advancePosition(state, state);
                charDecryptSeed = (charDecryptState + 83) % 128;
            }
            // Rotates left by rotation: copy from index rotation onward moves to the front and the
            // first rotation chars go to the end. So abcde with rotation 2 becomes cdeab, and a
            // rotation above length makes arraycopy throw.
            if (rotation > 0) {
                charDecryptSeed = (charDecryptState + 5) % 128;
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int shift = state.rotation;
                System.arraycopy(copy, 0, result, length - shift, shift);
                int remaining = state.rotation;
                System.arraycopy(copy, remaining, result, 0, length - remaining);
            }
            // Reversal comes after rotation, turning cdeab into baedc.
            if (reverse) {
                char[] reversed = new char[length];
                state.position = 0;
                while (true) {
                    int position = state.position;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = result[length - position - 1];
                    RuntimeErrorEventImpl.advancePosition(state, state);
                }
                result = reversed;
            }
            out[0] = new String(result);
        }

        /**
         * Overload whose request carries a Uri; the NewApi lint warning is suppressed because
         * WebResourceRequest.getUrl does not exist on older platform levels.
         */
        @Override
        @SuppressLint("NewApi")
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            int branch = clientState + 85;
            clientSeed = branch % 128;
            if (branch % 2 == 0) {
                interceptUri(request.getUrl());
                throw null;
            }
            return interceptUri(request.getUrl());
        }

        /**
         * String-URL overload; the url is parsed into a Uri and routed through interceptUri like
         * the other overload.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            int branch = clientSeed + 121;
            clientState = branch % 128;
            WebResourceResponse response;
            try {
                if (branch % 2 == 0) {
                    response = interceptUri(Uri.parse(url));
                } else {
                    interceptUri(Uri.parse(url));
                    throw null;
                }
            } catch (Exception e) {
                // Any exception from parsing or intercepting yields an HTML page of a decoded
                // prefix followed by the raw url, returned instead of loading the request.
                StringBuilder builder = new StringBuilder();
                int prefixOffset = TextUtils.indexOf("", '0', 0) + 175;
                int prefixRotation = ImageFormat.getBitsPerPixel(0) + 9;
                int prefixLength = 21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] prefixOut = new Object[1];
                decryptChars(prefixOffset, prefixRotation, "", true, prefixLength, prefixOut);
                return buildHtmlResponse(builder.append(((String) prefixOut[0]).intern()).append(url).toString());
            }
            clientSeed = (clientState + 75) % 128;
            return response;
        }

        private WebResourceResponse interceptUri(final Uri uri) {
            clientState = (clientSeed + 69) % 128;
            int schemeOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 187;
            int schemeRotation = 3 - View.getDefaultSize(0, 0);
            int schemeLength = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] schemeOut = new Object[1];
            decryptChars(schemeOffset, schemeRotation, "", false, schemeLength, schemeOut);
            final String scheme = ((String) schemeOut[0]).intern();
            // The first decoded scheme is matched case-sensitively; returning null lets the
            // WebView load such a request itself.
            if (scheme.equals(uri.getScheme())) {
                return null;
            }
            int scheme1Offset = android.os.Process.getGidForName("") + 198;
            int scheme1Rotation = TextUtils.getOffsetAfter("", 0) + 4;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int scheme1Length = 6 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] scheme1Out = new Object[1];
            decryptChars(scheme1Offset, scheme1Rotation, "", true, scheme1Length, scheme1Out);
            final String scheme1 = ((String) scheme1Out[0]).intern();
            check: {
                // A submission needs the second scheme, the host and the path to match, each
                // compared ignoring case. A miss at any step falls through to the fallback page.
                if (scheme1.equalsIgnoreCase(uri.getScheme())) {
                    clientSeed = (clientState + 79) % 128;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int hostOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 183;
                    int hostRotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 4;
                    int hostLength = 5 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] hostOut = new Object[1];
                    decryptChars(hostOffset, hostRotation, "", true, hostLength, hostOut);
                    final String host = ((String) hostOut[0]).intern();
                    if (host.equalsIgnoreCase(uri.getHost())) {
                        int pathBranch = clientSeed + 109;
                        clientState = pathBranch % 128;
                        if (pathBranch % 2 != 0) {
                            float minVolume = AudioTrack.getMinVolume();
                            int pathOffset = 4260 - (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1);
                            int pathRotation = Drawable.resolveOpacity(0, 1) * 2;
                            int pathLength = 37 / Gravity.getAbsoluteGravity(1, 1);
                            Object[] pathOut = new Object[1];
                            decryptChars(pathOffset, pathRotation, "", false, pathLength, pathOut);
                            if (!((String) pathOut[0]).intern().equalsIgnoreCase(uri.getPath())) {
                                break check;
                            }
                        } else {
                            float minVolume = AudioTrack.getMinVolume();
                            int pathOffset = 182 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int pathRotation = Drawable.resolveOpacity(0, 0) + 3;
                            int pathLength = Gravity.getAbsoluteGravity(0, 0) + 10;
                            Object[] pathOut = new Object[1];
                            decryptChars(pathOffset, pathRotation, "", false, pathLength, pathOut);
                            if (!((String) pathOut[0]).intern().equalsIgnoreCase(uri.getPath())) {
                                break check;
                            }
                        }
                        int listenerBranch = clientState + 79;
                        clientSeed = listenerBranch % 128;
                        if (listenerBranch % 2 == 0) {
                            ChallengeListener listener = challengeView.getChallengeListener();
                            int trap = 51 / 0;
                            if (listener != null) {
                                ((HtmlChallengeListener) challengeView.getChallengeListener()).submitHtmlChallenge(uri.getQuery());
                                clientSeed = (clientState + 103) % 128;
                            }
                        } else if (challengeView.getChallengeListener() != null) {
                            ((HtmlChallengeListener) challengeView.getChallengeListener()).submitHtmlChallenge(uri.getQuery());
                            clientSeed = (clientState + 103) % 128;
                        }
                        // An empty HTML body answers the submission URL, so the WebView shows a
                        // blank page instead of fetching it.
                        return buildHtmlResponse("");
                    }
                }
            }
            // Any other URL is answered with a page holding a decoded message followed by the full
            // URI, so it is not fetched.
            StringBuilder builder = new StringBuilder();
            int messageOffset = android.os.Process.getGidForName("") + 171;
            int messageRotation = Color.red(0) + 5;
            int messageLength = 44 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] messageOut = new Object[1];
            decryptChars(messageOffset, messageRotation, "", true, messageLength, messageOut);
            return buildHtmlResponse(builder.append(((String) messageOut[0]).intern()).append(uri.toString()).toString());
        }

        /**
         * Wraps message as a UTF-8 byte stream under a MIME type from decryptChars; an empty
         * message yields a zero-length body.
         */
        private static WebResourceResponse buildHtmlResponse(String message) {
            int typeOffset = Color.blue(0) + 179;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int typeRotation = 14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int typeLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 23;
            Object[] typeOut = new Object[1];
            decryptChars(typeOffset, typeRotation, "", false, typeLength, typeOut);
            String mimeType = ((String) typeOut[0]).intern();
            String encoding = charset.toString();
            // The bytes use the same charset that is named as the encoding, keeping the declared
            // and actual encodings consistent.
            final ByteArrayInputStream in = new ByteArrayInputStream(message.getBytes(charset));
            WebResourceResponse response = new WebResourceResponse(mimeType, encoding, in);
            int branch = clientState + 109;
            clientSeed = branch % 128;
            if (branch % 2 == 0) {
                throw null;
            }
            return response;
        }
    }

    static {
        // Keys must be in place before decrypt runs, which first happens when loadHtml is called
        // on an instance.
        initKeys();
        ViewConfiguration.getLongPressTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getWindowTouchSlop();
        charset = Charsets.UTF_8;
        viewState = (viewSeed + 27) % 128;
    }

    /**
     * Replaces the key table that decrypt unmasks; calling it again resets the array.
     */
    public static void initKeys() {
        keys = new int[]{};
    }

    /**
     * Declared without an initializer after the static block. Adding one here would run after
     * initKeys and replace the keys it set, because static initializers run in textual order.
     */
    private static int[] keys;

}
