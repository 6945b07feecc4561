/*
 * Runs one 3-D Secure challenge session as a single shared handler. start stores the listener and
 * opens a client that answers through this Callback. It numbers each outgoing request from a
 * shared counter and arms a Timer for the timeout. Request sends and every listener lookup go
 * through dispatch, whose first two integer keys add up to the operation to run. Replies reach
 * onResponse, are kept as lastResponse and checked for version and counter agreement before the
 * listener hears of a new challenge, completion, cancellation or error; failures reach onFailure
 * and timeouts come through TimeoutTask. reset releases every resource and drops the shared
 * instance, after which the entry points that check isInactive return early.
 */
package com.adyen.threeds2.internal;

import functions.ActionConsumer;
import text.StringBuilders;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.decode.DecodeState;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.api.Callback;
import com.adyen.threeds2.internal.api.challenge.ThreeDS2ChallengeClient;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.ErrorMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorTypeKt;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.api.challenge.model.type.TransactionStatusType;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.error.RuntimeError;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.event.ErrorMessageImpl;
import com.adyen.threeds2.internal.event.ProtocolErrorEventImpl;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.result.AdditionalDetailsUtilsKt;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Callback so the ThreeDS2ChallengeClient created in initialize can hand replies back
 * through onResponse and failures through onFailure on this same handler.
 */
public final class ThreeDS2ChallengeHandler implements Callback {

    /**
     * Timer task that reports the challenge timeout on the main looper's thread.
     */
    public static final class TimeoutTask extends TimerTask {

        private static int branchCounterA;
        private static int branchCounterB = 1;

        private static Object postTimeout(Object[] args) {
            TimeoutTask task = (TimeoutTask) args[0];
            // Reached from run on the Timer's worker thread; posting to a Handler bound to the
            // main looper moves the follow-up work onto the main thread instead of running it
            // here.
            new Handler(Looper.getMainLooper()).post(new TimeoutRunnable());
            int value = branchCounterA;
            int temp = value & 0x2b;
            int temp1 = ((value ^ 0x2b | temp) << 1) - ((value | 0x2b) & ~temp);
            branchCounterB = temp1 % 128;
            if (temp1 % 2 == 0) {
                int temp2 = 8 / 0;
            }
            return null;
        }

        /**
         * Runs the timeout path at once on the calling thread, unlike run, which only posts to the
         * main looper: invokeTimeout's keys select handleTimeout, which calls onTimeout directly.
         */
        public static void triggerTimeout() {
            invokeTimeout();
        }

        // Runs the operation selected by the given keys.
        public static Object dispatch(Object[] args, int p11, int p12, int p13) {
            // The whole expression reduces to p11 + p12 for any p13, checked bit by bit. run
            // passes -1151585649 and 1151585649, which sum to 0, not 1, so postTimeout runs;
            // invokeTimeout passes 1222812274 and -1222812273, which sum to 1, so handleTimeout
            // runs.
            int inverted = ~p11;
            int mask = ~(~p13 | inverted);
            return (~(p11 | p12 | p13) | mask) * 338
                    + (~(inverted | p12) * 338 + ((~(~p12 | p11) | mask | ~(p11 | p13)) * -338 + (p12 * 339 + p11 * -337))) != 1
                    ? postTimeout(args) : handleTimeout(args);
        }

        private static void invokeTimeout() {
            // An empty argument array is enough because handleTimeout reads no arguments; the
            // clock value in the third key does not affect which branch is chosen.
            dispatch(new Object[0], 1222812274, -1222812273, (int) System.currentTimeMillis());
        }

        @Override
        public final void run() {
            // Called by the Timer scheduled in initialize once the timeout has elapsed; the keys
            // sum to 0, so postTimeout receives this task as args[0].
            dispatch(new Object[] {this}, -1151585649, 1151585649, System.identityHashCode(this));
        }

        private static Object handleTimeout(Object[] args) {
            int value = branchCounterA;
            branchCounterB = ModularArithmetic.compute(value & 0x57, ~-(-(value | 0x57)), 1, 128);
            // Goes through getInstance, so if reset has already dropped the shared instance this
            // call creates a fresh handler that was never started.
            ThreeDS2ChallengeHandler.getInstance().onTimeout();
            int temp = branchCounterA + 27;
            branchCounterB = temp % 128;
            if (temp % 2 == 0) {
                throw null;
            }
            return null;
        }
    }

    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    /**
     * Table and keys read by decodeString; initConstants fills them from the static initializer,
     * so they are set before any string is decoded.
     */
    private static byte[] encodedData;
    private static int seedKey;
    private static int indexKey;
    private static int lengthKey;
    private static short[] encodedShorts;
    /**
     * Shared handler created lazily by getInstance and set back to null by reset.
     */
    private static ThreeDS2ChallengeHandler instance;
    private static int branchCounterA;
    private static int branchCounterB;

    /**
     * Most recent request handed to processRequest; replies are validated against it, and timeout,
     * runtime and protocol error reports take their transaction identifiers from it.
     */
    private MessageRequest lastRequest;
    /**
     * Most recent non-null reply; submitChallengeInput sends nothing until one has been stored
     * here.
     */
    private MessageResponse lastResponse;
    /**
     * Opening request passed to start and kept for the whole session: its identifiers, app URL and
     * message version are used for every later ChallengeMessageRequest and for the version in
     * error events, and processRequest does not clear it when a newer request replaces it as
     * lastRequest.
     */
    private ChallengeMessageRequest challengeRequest;
    /**
     * Reached only through getActiveListener, which returns null for it while started is false.
     */
    private ChallengeStatusListener statusListener;
    /**
     * Source of the SDK-to-ACS counter stamped on each outgoing request, starting at 0 for the
     * opening request.
     */
    private AtomicInteger counter;
    private ThreeDS2ChallengeClient challengeClient;
    /**
     * Holds the single TimeoutTask; reset cancels it so the task cannot fire after the session
     * ends.
     */
    private Timer timer;
    /**
     * Set last in initialize and cleared by reset; isInactive and getActiveListener read it.
     */
    private boolean started;

    static {
        branchCounterA = 1;
        // Fills the decode table and keys when the class loads, before any method can call
        // decodeString.
        initConstants();
        int temp = branchCounterB + 113;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            throw null;
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private ThreeDS2ChallengeHandler() {
    }

    /**
     * Assigns the same constants on every call, so calling it again leaves decoding unchanged.
     */
    public static void initConstants() {
        indexKey = 711171203;
        seedKey = -18088522;
        encodedData = new byte[]{84, 103, 66, -69, -71, 89, -28, 31, 76, -77, -95, 95, -109, 82, -73, -65, 93, 76,
                -26, 14, 73, 79, -71, 89, -70, -105, -48, -27, -15, 11, -25, 17, -30, -17, 17, -31, 31, 83, -74, 31, 27,
                84, -73, 16, 83, -76, 23, -29, 18, -20, 23, -29, 47, -113, 111, -105, -40, 61, -97, -98, -103, -110,
                -33, 34, 110, -111, 104, -51, 38, 101, 117, -105, -98, -104, 100, 105, -56, 33, 100, -100, 116, -102,
                -108, 98, -41, 38, 97, 103, -111, 113, -110, -65, 26, 38, 36, -42, -121, 104, 45, -43, 61, -45, -35, 43,
                -98, 111, 40, 46, -40, 56, -37, -42, -102, 107, 39, -40, 33, -124, 111, 44, 60, -34, -41, -47, 45, 32,
                -127, 104, 45, -43, 61, -45, -35, 43, -98, 111, 40, 46, -40, 56, -37, -10, 41, 108, -107, -36, 40, 107,
                -105, 102, -57, 33, -102, 124, -98, -111, -44, 40, 110, 103, -57, 33, -106, -110, 103, -104, 97, -60,
                40, 109, 106, -102, 106, -109, -104, 106, -106, -48, 40, 110, 103, -57, 63, -104, 111, -104, 126, -111,
                -64, 63, -34, 42, -103, 104, -106, -41, 61, -98, 97, -115, -84, -84, -84, -84, -84, -84};
        lengthKey = 1876789422;
    }

    // Runs the operation selected by the given keys.
    public static Object dispatch(Object[] args, int p11, int p12, int p13) {
        // The selector reduces to p11 + p12 whatever p13 holds, checked bit by bit. Sums used by
        // callers: 1 from assignCounter (-1505146430 + 1505146431) runs applyCounter, 2 runs
        // processRequest, 3 runs reportChallengeException, 4 runs getActiveListener, 5 builds an
        // error request, and any other sum, 0 from sendMessage, runs reportInvalidMessage.
        int inverted = ~p11;
        int inverted1 = ~p12;
        int selector = inverted * 490 + ((~(p11 | inverted1) | ~(inverted1 | p13)) * 490
                + ((inverted | inverted1 | ~p13) * -490 + (p12 * -489 + p11 * 491)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    if (selector != 4) {
                        if (selector != 5) {
                            result = reportInvalidMessage(args);
                        } else {
                            // Selector 5, from sendRuntimeError: wraps the error type and message
                            // into an error-message request derived from the given request, then
                            // re-dispatches with keys summing to 2 so it is numbered and sent
                            // through processRequest like any other request.
                            ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
                            ErrorType errorType = (ErrorType) args[1];
                            String message = (String) args[2];
                            MessageRequest request = (MessageRequest) args[3];
                            branchCounterA = (branchCounterB + 81) % 128;
                            dispatch(new Object[]{handler, ErrorTypeKt.toErrorMessageRequest(errorType, request, message)},
                                    -449906152, 449906154, System.identityHashCode(handler));
                            branchCounterB = (branchCounterA + 121) % 128;
                            result = null;
                        }
                    } else {
                        result = getActiveListener(args);
                    }
                } else {
                    result = reportChallengeException(args);
                }
            } else {
                result = processRequest(args);
            }
        } else {
            result = applyCounter(args);
        }
        return result;
    }

    private static Object reportInvalidMessage(Object[] args) {

        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
        MessageRequest request = (MessageRequest) args[1];
        branchCounterA = (branchCounterB + 101) % 128;
        // Reached when a reply's type is neither a challenge response nor an error; the listener
        // gets MESSAGE_RECEIVED_INVALID with ResultCode.INVALID_MESSAGE_TYPE and
        // MessageField.NONE, and nothing is sent to the ACS.
        ErrorType errorType = ErrorType.MESSAGE_RECEIVED_INVALID;
        TransactionIdentifiers transactionIdentifiers = request.getTransactionIdentifiers();
        // The five decoding arguments are constants adjusted by platform calls on fixed inputs;
        // the decoded text becomes the event's description.
        int lengthSeed = 49 - TextUtils.getOffsetAfter("", 0);
        byte key = (byte) (127 - (android.os.Process.myPid() >> 22));
        int offset = TextUtils.getTrimmedLength("") - 1170084819;
        int seed = 1858702127 - View.MeasureSpec.makeMeasureSpec(0, 0);
        short shift = (short) Gravity.getAbsoluteGravity(0, 0);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, key, offset, seed, shift, decoded);
        handler.notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(
                errorType,
                transactionIdentifiers,
                ((String) decoded[0]).intern(),
                ResultCode.INVALID_MESSAGE_TYPE,
                MessageField.NONE,
                handler.challengeRequest.getMessageVersion().getValue()
        ));
        int temp = branchCounterB + 111;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            int temp1 = 2 / 0;
        }
        return null;
    }

    private static Object processRequest(Object[] args) {

        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
        MessageRequest request = (MessageRequest) args[1];
        // Drops the request when the handler is not running, so nothing is numbered or sent after
        // reset.
        if (handler.isInactive()) {
            return null;
        }
        // Only challenge requests raise processing; error-message requests built for timeouts or
        // runtime errors are sent without telling the listener.
        if (request instanceof ChallengeMessageRequest) {
            handler.notifyProcessing();
            branchCounterB = (branchCounterA + 59) % 128;
        }
        // Stamped before submitting so validateChallengeResponse can later compare this number
        // with the ACS counter in the reply; a null counter leaves the request unnumbered.
        dispatchIfNotNull(handler.counter, (AtomicInteger counter) -> assignCounter(request, counter));
        // A superseded request is cleared, except the opening challengeRequest, which later
        // requests are still built from.
        if (handler.lastRequest != null && handler.challengeRequest != handler.lastRequest) {
            int temp = branchCounterB + 101;
            branchCounterA = temp % 128;
            if (temp % 2 == 0) {
                handler.lastRequest.clear();
                int temp1 = 19 / 0;
            } else {
                handler.lastRequest.clear();
            }
        }
        // Must be set before submitting because the client may call back into onResponse, which
        // validates the reply against lastRequest.
        handler.lastRequest = request;
        // A null client means nothing is submitted; otherwise the client reports back through
        // onResponse or onFailure.
        dispatchIfNotNull(handler.challengeClient, (ThreeDS2ChallengeClient client) -> submitRequest(request, client));
        return null;
    }

    private static Object reportChallengeException(Object[] args) {

        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
        ErrorType errorType = (ErrorType) args[1];
        String message = (String) args[2];
        ThreeDS2ChallengeException exception = (ThreeDS2ChallengeException) args[3];
        // Selector 3, from sendInvalidChallengeError: the listener gets a protocol error carrying
        // the exception's result code and message field, with the version taken from
        // challengeRequest; unlike selector 5, nothing goes to the ACS.
        MessageRequest request = (MessageRequest) args[4];
        int temp = branchCounterA + 61;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            handler.notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(errorType,
                    request.getTransactionIdentifiers(), message, exception.getResultCode(), exception.getMessageField(),
                    handler.challengeRequest.getMessageVersion().getValue()));
            throw null;
        }
        handler.notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(errorType,
                request.getTransactionIdentifiers(), message, exception.getResultCode(), exception.getMessageField(),
                handler.challengeRequest.getMessageVersion().getValue()));
        branchCounterA = (branchCounterB + 43) % 128;
        return null;
    }

    private static Object applyCounter(Object[] args) {

        MessageRequest request = (MessageRequest) args[0];
        AtomicInteger counter = (AtomicInteger) args[1];
        int temp = branchCounterB + 111;
        branchCounterA = temp % 128;
        int parity = temp % 2;
        // getAndIncrement hands out each value once: with the counter at 0 the request gets 0 and
        // the counter moves to 1, so the next request gets 1.
        request.setSdkCounterStoA(counter.getAndIncrement());
        if (parity == 0) {
            throw null;
        }
        int temp1 = branchCounterA + 101;
        branchCounterB = temp1 % 128;
        if (temp1 % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object getActiveListener(Object[] args) {

        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
        // Selector 4, used by every notify method: the listener is returned only while started, so
        // callbacks stop once reset clears the flag, and the null returned otherwise makes each
        // caller skip the notification.
        if (handler.started) {
            ChallengeStatusListener listener = handler.statusListener;
            int temp = branchCounterA + 33;
            branchCounterB = temp % 128;
            if (temp % 2 != 0) {
                throw null;
            }
            return listener;
        }
        branchCounterB = (branchCounterA + 93) % 128;
        return null;
    }

    /**
     * Synchronized so concurrent callers cannot create two handlers; the same instance is returned
     * until reset sets it to null, after which a new one is built.
     */
    public static synchronized ThreeDS2ChallengeHandler getInstance() {
        int temp = branchCounterB + 25;
        branchCounterA = temp % 128;
        if (temp % 2 != 0) {
            if (instance == null) {
                instance = new ThreeDS2ChallengeHandler();
            }
            ThreeDS2ChallengeHandler current = instance;
            branchCounterB = (branchCounterA + 115) % 128;
            return current;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    private void queueRequest(MessageRequest request) {
        // Keys sum to 2, so the request goes through processRequest to be numbered and submitted.
        dispatch(new Object[]{this, request}, -449906152, 449906154, System.identityHashCode(this));
    }

    private boolean isCancelledChallenge() {
        int temp = (branchCounterA + 115) % 128;
        branchCounterB = temp;
        // Only a challenge request carrying CancelledChallengeInput counts as cancelled; an
        // error-message request or a null lastRequest gives false.
        if (lastRequest instanceof ChallengeMessageRequest) {
            return ((ChallengeMessageRequest) lastRequest).getChallengeInput() instanceof CancelledChallengeInput;
        }
        temp += 17;
        branchCounterA = temp % 128;
        return false;
    }

    private void notifyProcessing() {
        branchCounterB = (branchCounterA + 117) % 128;
        // Raised from processRequest just before each challenge request is submitted.
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[]{this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            int temp = branchCounterA + 45;
            branchCounterB = temp % 128;
            if (temp % 2 != 0) {
                listener.processing();
                throw null;
            }
            listener.processing();
        }
    }

    private void notifyCancelled() {
        // Unlike the other notify methods, this one also checks isInactive before looking up the
        // listener.
        if (isInactive()) {
            return;
        }
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[]{this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            listener.cancelled();
            branchCounterB = (branchCounterA + 35) % 128;
        }
        int temp = branchCounterB + 37;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            throw null;
        }
    }

    private void notifyChallenge(Challenge challenge) {
        branchCounterA = (branchCounterB + 29) % 128;
        // Hands the listener the next challenge to display when a valid reply does not yet
        // complete the transaction.
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[] {this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            listener.received(challenge);
        }
        branchCounterA = (branchCounterB + 17) % 128;
    }

    private void notifyProtocolError(ProtocolErrorEvent protocolErrorEvent) {
        branchCounterA = (branchCounterB + 91) % 128;
        // Used for invalid or empty replies, ACS error messages and exceptions that are neither
        // timeouts nor connection failures.
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[] {this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            branchCounterB = (branchCounterA + 25) % 128;
            listener.protocolError(protocolErrorEvent);
        }
    }

    private void notifyRuntimeError(RuntimeErrorEvent runtimeErrorEvent) {
        // Used for timeouts, connection failures, version or counter mismatches and throwables
        // that are not challenge exceptions.
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[] {this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            branchCounterB = (branchCounterA + 7) % 128;
            listener.runtimeError(runtimeErrorEvent);
        }
        branchCounterA = (branchCounterB + 21) % 128;
    }

    private static boolean isConnectionFailure(ErrorType errorType) {
        int temp = branchCounterA + 31;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            ErrorType.SYSTEM_CONNECTION_FAILURE.equals(errorType);
            throw null;
        }
        // equals is called on the constant, so a null error type gives false instead of throwing.
        return ErrorType.SYSTEM_CONNECTION_FAILURE.equals(errorType);
    }

    private static boolean isTimedOut(ErrorType errorType) {
        int temp = branchCounterB + 1;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            ErrorType.TRANSACTION_TIMED_OUT.equals(errorType);
            throw null;
        }
        // equals is called on the constant, so a null error type gives false instead of throwing.
        boolean timedOut = ErrorType.TRANSACTION_TIMED_OUT.equals(errorType);
        int temp1 = branchCounterA + 21;
        branchCounterB = temp1 % 128;
        if (temp1 % 2 != 0) {
            throw null;
        }
        return timedOut;
    }

    /**
     * When started is true this answers false; onFailure, onTimeout, submitChallengeInput,
     * dispatchResponse, processRequest and notifyCancelled return at once when it answers true.
     */
    private boolean isInactive() {
        int counterB = branchCounterB;
        int temp = counterB + 57;
        int next = temp % 128;
        branchCounterA = next;
        active: {
            if (temp % 2 == 0) {
                boolean isStarted = started;
                int temp1 = 69 / 0;
                if (isStarted) {
                    break active;
                }
            } else if (started) {
                break active;
            }
            counterB += 79;
            branchCounterA = counterB % 128;
            if (counterB % 2 == 0) {
                Gravity.getAbsoluteGravity(0, 0);
                View.MeasureSpec.makeMeasureSpec(1, 0);
                KeyEvent.keyCodeFromString("");
                PointF.length(1.0F, 1.0F);
                SystemClock.uptimeMillis();
                return false;
            }
            Gravity.getAbsoluteGravity(0, 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            KeyEvent.keyCodeFromString("");
            PointF.length(0.0F, 0.0F);
            SystemClock.uptimeMillis();
            return true;
        }
        next += 65;
        branchCounterB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Synchronized on the same monitor as reset so a session is not torn down while being set up;
     * started is set only after the client, counter and timer exist.
     */
    private synchronized void initialize(String baseUrl, CryptoContext cryptoContext, int timeout, ChallengeStatusListener statusListener) {
        challengeClient = new ThreeDS2ChallengeClient(baseUrl, cryptoContext, this);
        this.statusListener = statusListener;
        counter = new AtomicInteger();
        timer = new Timer();
        // timeout is in minutes: a value of 5 schedules TimeoutTask once after 300000 ms, unless
        // reset cancels the Timer first.
        timer.schedule(new TimeoutTask(), TimeUnit.MINUTES.toMillis(timeout));
        started = true;
        int temp = branchCounterB + 117;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            try {
                int temp1 = 7 / 0;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    private void sendMessage(MessageRequest messageRequest) {
        // Keys sum to 0, which dispatch treats as an invalid-message report for the given request;
        // nothing is submitted.
        dispatch(new Object[]{this, messageRequest}, 657800303, -657800303, System.identityHashCode(this));
    }

    private void sendTransactionTimedOut(MessageRequest messageRequest) {
        branchCounterA = (branchCounterB + 73) % 128;
        // Builds a TRANSACTION_TIMED_OUT error-message request from the last request and sends it
        // through processRequest, so the ACS is told of the timeout before onTimeout tells the
        // listener.
        ErrorType errorType = ErrorType.TRANSACTION_TIMED_OUT;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int lengthSeed = 58 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        byte key = (byte) (Color.blue(0) + 63);
        float minVolume = AudioTrack.getMinVolume();
        int offset = -1170084769 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int seed = 1858702139 - TextUtils.indexOf("", "", 0);
        short shift = (short) Color.argb(0, 0, 0, 0);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, key, offset, seed, shift, decoded);
        dispatch(new Object[]{this, ErrorTypeKt.toErrorMessageRequest(errorType, messageRequest, ((String) decoded[0]).intern())}, -449906152, 449906154, System.identityHashCode(this));
        int temp = branchCounterB + 121;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            int temp2 = 70 / 0;
        }
    }

    private void sendRuntimeError(ErrorType errorType, String message, MessageRequest messageRequest) {
        // Keys sum to 5: the error becomes an error-message request that is numbered and sent to
        // the ACS.
        dispatch(new Object[]{this, errorType, message, messageRequest}, 1518687691, -1518687686, System.identityHashCode(this));
    }

    private void sendInvalidChallengeError(ErrorType errorType, String message, ThreeDS2ChallengeException exception, MessageRequest messageRequest) {
        // Keys sum to 3: the listener gets a protocol error and nothing is sent.
        dispatch(new Object[]{this, errorType, message, exception, messageRequest}, 1004463591, -1004463588, System.identityHashCode(this));
    }

    private void sendChallengeInput(ChallengeInput challengeInput, String deviceFingerprint, MessageResponse lastResponse) {
        // Each follow-up request is rebuilt from the opening challengeRequest, not from the reply:
        // copied identifiers, the app URL or null when absent, the same message version, the
        // user's input, and the fingerprint wrapped in a DestroyableString, or null when none was
        // given.
        ChallengeMessageRequest request = new ChallengeMessageRequest(
                this.challengeRequest.getTransactionIdentifiers().copy(),
                this.challengeRequest.getThreeDSRequestorAppURL() != null ? this.challengeRequest.getThreeDSRequestorAppURL().getValue() : null,
                this.challengeRequest.getMessageVersion().getValue(),
                challengeInput,
                deviceFingerprint != null ? new DestroyableString(deviceFingerprint) : null
        );
        // Keys sum to 2, so the new request is numbered, replaces lastRequest and is submitted.
        dispatch(new Object[]{this, request}, -449906152, 449906154, System.identityHashCode(this));
    }

    public final void start(String baseUrl, CryptoContext cryptoContext, ChallengeMessageRequest challengeRequest, int timeout, ChallengeStatusListener statusListener) {
        int temp = branchCounterA + 49;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            initialize(baseUrl, cryptoContext, timeout, statusListener);
            this.challengeRequest = challengeRequest;
            dispatch(new Object[]{this, challengeRequest}, -449906152, 449906154, System.identityHashCode(this));
            throw null;
        }
        // initialize must come first so started is true when processRequest checks isInactive;
        // challengeRequest must be set before the dispatch because processRequest compares
        // lastRequest against it and later error events read its version.
        initialize(baseUrl, cryptoContext, timeout, statusListener);
        this.challengeRequest = challengeRequest;
        dispatch(new Object[]{this, challengeRequest}, -449906152, 449906154, System.identityHashCode(this));
    }

    @Override
    public final void onFailure(Throwable throwable, String errorMessage) {
        branchCounterB = (branchCounterA + 105) % 128;
        if (isInactive()) {
            return;
        }
        // Challenge exceptions are sorted by protocol error type; any other throwable becomes an
        // UNKNOWN runtime error below.
        if (throwable instanceof ThreeDS2ChallengeException) {
            int temp = branchCounterB + 45;
            branchCounterA = temp % 128;
            if (temp % 2 != 0) {
                ThreeDS2ChallengeException exception = (ThreeDS2ChallengeException) throwable;
                ErrorType errorType = exception.getProtocolErrorType();
                String message = exception.getMessage();
                // Except for connection failures and the ignored invalid-format case, an
                // error-message request is sent to the ACS through sendRuntimeError.
                if (!isConnectionFailure(errorType) && !isIgnoredError(exception)) {
                    dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendRuntimeError(errorType, message, request));
                }
                // Outcomes: TRANSACTION_TIMED_OUT sends the error message, then reports a runtime
                // error; SYSTEM_CONNECTION_FAILURE sends nothing and reports a runtime error; an
                // ignored invalid-format error sends nothing but still reports a protocol error;
                // any other type sends the error message and reports a protocol error.
                if (!isTimedOut(errorType)) {
                    branchCounterB = (branchCounterA + 23) % 128;
                    if (!isConnectionFailure(errorType)) {
                        dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendInvalidChallengeError(errorType, message, exception, request));
                        return;
                    }
                }
                notifyRuntimeError(
                        ErrorTypeKt.toRuntimeErrorEvent(
                                errorType,
                                lastRequest.getTransactionIdentifiers(),
                                message,
                                exception.getResultCode(),
                                challengeRequest.getMessageVersion().getValue()
                        )
                );
                return;
            }
            ThreeDS2ChallengeException exception = (ThreeDS2ChallengeException) throwable;
            ErrorType errorType = exception.getProtocolErrorType();
            exception.getMessage();
            isConnectionFailure(errorType);
            throw null;
        }
        // The runtime error's description is errorMessage, then the decoded text, then the
        // throwable's localized message, joined in that order.
        StringBuilder builder = StringBuilders.create(errorMessage);
        int lengthSeed = (KeyEvent.getMaxKeyCode() >> 16) - 1;
        byte key = (byte) (11 - TextUtils.getOffsetAfter("", 0));
        int offset = -1170084911 - (ViewConfiguration.getPressedStateDuration() >> 16);
        float maxVolume = AudioTrack.getMaxVolume();
        int seed = 1858702065 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        short shift = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, key, offset, seed, shift, decoded);
        String message = builder.append(((String) decoded[0]).intern()).append(throwable.getLocalizedMessage()).toString();
        notifyRuntimeError(RuntimeError.UNKNOWN.toUnknownRuntimeErrorEvent(message));
    }

    @Override
    public final void onResponse(Object response) {
        int temp = branchCounterB + 91;
        branchCounterA = temp % 128;
        int parity = temp % 2;
        // The cast throws ClassCastException if the client hands back anything that is not a
        // MessageResponse.
        onResponse((MessageResponse) response);
        if (parity == 0) {
            throw null;
        }
        branchCounterB = (branchCounterA + 81) % 128;
    }

    @SuppressLint("SyntheticAccessor")
    public final void submitChallengeInput(ChallengeInput challengeInput, String deviceFingerprint) {
        branchCounterB = (branchCounterA + 49) % 128;
        if (isInactive()) {
            return;
        }
        // Nothing is sent until a reply is stored in lastResponse, so input given before the first
        // challenge arrives is dropped.
        dispatchIfNotNull(lastResponse, (MessageResponse resp) -> sendChallengeInput(challengeInput, deviceFingerprint, resp));
        branchCounterB = (branchCounterA + 73) % 128;
    }

    // Decodes an embedded string and stores it in out[0].
    private static void decodeString(int lengthSeed, byte key, int offset, int seed, short shift, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The requested length comes from combining lengthSeed with lengthKey; when that yields
        // -1, the length is instead read from the table at the position derived from offset, and
        // fromTable becomes 1, which also moves the start index by one.
        int length = MaliciousApps.combine(lengthSeed, lengthKey);
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            byte[] bytes = encodedData;
            if (bytes != null) {
                int count = bytes.length;
                byte[] copy = new byte[count];
                for (int j = 0; j < count; j++) {
                    decodeCounterA = (decodeCounterB + 85) % 128;
                    copy[j] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[j]);
                }
                bytes = copy;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (encodedData[MaliciousApps.combine(offset, indexKey)] ^ 0x6530cdf86fdd88acL)
                        + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
                decodeCounterA = (decodeCounterB + 99) % 128;
            } else {
                length = (short) ((short) (int) (encodedShorts[offset + (int) (indexKey ^ 0x6530cdf86fdd88acL)]
                        ^ 0x6530cdf86fdd88acL) + (int) (lengthKey ^ 0x6530cdf86fdd88acL));
            }
        }
        if (length > 0) {
            // Decoding reads the table backward from this start index; a length of zero or less
            // skips decoding and leaves out[0] as an empty string.
            state.index = offset + length - 2 + (int) (indexKey ^ 0x6530cdf86fdd88acL) + fromTable;
            ((StringBuilder) SdkIdentifier.Companion.initDecoding(state, seed, seedKey, builder))
                    .append(state.current);
            // The first character comes from initDecoding; each following one is built relative to
            // the previous character.
            state.previous = state.current;
            byte[] bytes = encodedData;
            if (bytes != null) {
                int count = bytes.length;
                byte[] copy = new byte[count];
                for (int j = 0; j < count; j++) {
                    copy[j] = (byte) (int) (bytes[j] ^ 0x6530cdf86fdd88acL);
                }
                bytes = copy;
            }
            int useBytes;
            if (bytes != null) {
                decodeCounterA = (decodeCounterB + 97) % 128;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            state.position = 1;
            // Produces length - 1 more characters: each is the previous character plus the table
            // value, shifted by shift and then XORed with key, with the index decremented after
            // each read.
            while (state.position < length) {
                int step = (decodeCounterB + 65) % 128;
                decodeCounterA = step;
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedData[state.index--] ^ 0x6530cdf86fdd88acL);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ key));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0x6530cdf86fdd88acL);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ key));
                    step += 25;
                    decodeCounterB = step % 128;
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        out[0] = builder.toString();
    }

    public final void onResponse(MessageResponse response) {
        int temp = branchCounterB + 95;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            dispatchResponse(response);
            throw null;
        }
        // Public so responses can also be fed in directly, not only through the Callback overload.
        dispatchResponse(response);
    }

    private void dispatchResponse(MessageResponse resp) {
        int temp = branchCounterB + 109;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            isInactive();
            throw null;
        }
        if (isInactive()) {
            int temp1 = branchCounterA + 79;
            branchCounterB = temp1 % 128;
            if (temp1 % 2 != 0) {
                throw null;
            }
            return;
        }
        // A null reply skips to the end, where it is treated as an empty message against the last
        // request.
        if (resp != null) {
            // The earlier reply is cleared before being replaced, so only one reply is held at a
            // time.
            if (lastResponse != null) {
                int temp1 = branchCounterB + 111;
                branchCounterA = temp1 % 128;
                if (temp1 % 2 == 0) {
                    lastResponse.clear();
                    int temp2 = 11 / 0;
                } else {
                    lastResponse.clear();
                }
            }
            lastResponse = resp;

            // Challenge responses are validated against the last request, ACS error messages
            // become protocol errors, and any other type is reported as invalid.
            switch (resp.getMessageType()) {
                case CHALLENGE_RESPONSE:
                    dispatchChallengeResponse((ChallengeMessageResponse) resp);
                    return;
                case ERROR:
                    handleErrorMessage((ErrorMessageResponse) resp);
                    return;
                default:
                    dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendMessage(request));
                    return;
            }
        }
        // With no last request either, an empty reply reports nothing.
        dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendEmptyMessageError(request));
    }

    public final void onTimeout() {
        int temp = branchCounterA + 69;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            isInactive();
            throw null;
        }
        if (isInactive()) {
            int temp1 = branchCounterA + 37;
            branchCounterB = temp1 % 128;
            if (temp1 % 2 != 0) {
                throw null;
            }
            return;
        }
        // The ACS gets the timed-out error message first, then the listener hears timedout; with
        // no last request only the listener is told.
        dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendTransactionTimedOut(request));
        notifyTimedOut();
    }

    private void notifyTimedOut() {
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[] {this}, 321331859, -321331855, System.identityHashCode(this));
        if (listener != null) {
            int temp = branchCounterA + 27;
            branchCounterB = temp % 128;
            if (temp % 2 != 0) {
                listener.timedout();
                throw null;
            }
            listener.timedout();
        }
        branchCounterB = (branchCounterA + 53) % 128;
    }

    private static boolean isIgnoredError(ThreeDS2ChallengeException exception) {
        branchCounterB = (branchCounterA + 121) % 128;
        // Only a DATA_ELEMENT_INVALID_FORMAT error whose message contains the decoded text is
        // ignored; any other type, or that type with a different message, gives false.
        if (exception.getProtocolErrorType().equals(ErrorType.DATA_ELEMENT_INVALID_FORMAT)) {
            String message = exception.getMessage();
            int lengthSeed = View.MeasureSpec.getMode(0) + 25;
            float maxVolume = AudioTrack.getMaxVolume();
            byte key = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29);
            int offset = -1170084911 - (ViewConfiguration.getEdgeSlop() >> 16);
            int seed = 1858702126 - TextUtils.lastIndexOf("", '0', 0, 0);
            short shift = (short) (TextUtils.lastIndexOf("", '0') + 1);
            Object[] decoded = new Object[1];
            decodeString(lengthSeed, key, offset, seed, shift, decoded);
            if (message.contains(((String) decoded[0]).intern())) {
                branchCounterA = (branchCounterB + 57) % 128;
                return true;
            }
        }
        branchCounterB = (branchCounterA + 97) % 128;
        return false;
    }

    private ChallengeStatusListener currentStatusListener() {
        // Same lookup as the notify methods: keys sum to 4, so null comes back once the handler is
        // no longer started.
        return (ChallengeStatusListener) dispatch(new Object[]{this}, 321331859, -321331855, System.identityHashCode(this));
    }

    /**
     * Synchronized with initialize; each resource is cleared before its reference is dropped, the
     * Timer is cancelled so no TimeoutTask fires, and setting instance to null makes the next
     * getInstance build a fresh handler.
     */
    public final synchronized void reset() {
        if (isInactive()) {
            int temp = branchCounterB + 109;
            branchCounterA = temp % 128;
            if (temp % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        if (challengeClient != null) {
            branchCounterA = (branchCounterB + 63) % 128;
            challengeClient.clear();
            challengeClient = null;
        }
        counter = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (lastRequest != null) {
            lastRequest.clear();
            lastRequest = null;
        }
        if (lastResponse != null) {
            branchCounterA = (branchCounterB + 17) % 128;
            lastResponse.clear();
            lastResponse = null;
        }
        if (statusListener != null) {
            statusListener = null;
        }
        if (challengeRequest != null) {
            branchCounterB = (branchCounterA + 75) % 128;
            challengeRequest.clear();
            challengeRequest = null;
        }
        started = false;
        instance = null;
    }

    private void sendEmptyMessageError(MessageRequest request) {
        branchCounterA = (branchCounterB + 61) % 128;
        // An empty reply to an error message the SDK itself sent ends the session as completed
        // with transaction status Y; an empty reply to any other request is a protocol error with
        // ResultCode.EMPTY_MESSAGE.
        if (MessageType.ERROR.equals(request.getMessageType())) {
            notifyCompleted(
                    new CompletionEventImpl(
                            request.getTransactionIdentifiers().getSdkTransactionId(),
                            TransactionStatusType.Y.getValue()
                    )
            );
            branchCounterA = (branchCounterB + 41) % 128;
            return;
        }
        ErrorType errorType = ErrorType.MESSAGE_RECEIVED_INVALID;
        TransactionIdentifiers transactionIdentifiers = request.getTransactionIdentifiers();
        int lengthSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 39;
        byte key = (byte) (54 - (ViewConfiguration.getEdgeSlop() >> 16));
        int offset = -1170084859 - TextUtils.getTrimmedLength("");
        int seed = 1858702127 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        short shift = (short) (ImageFormat.getBitsPerPixel(0) + 1);
        Object[] decoded = new Object[1];
        decodeString(lengthSeed, key, offset, seed, shift, decoded);
        notifyProtocolError(
                ErrorTypeKt.toProtocolErrorEvent(
                        errorType,
                        transactionIdentifiers,
                        ((String) decoded[0]).intern(),
                        ResultCode.EMPTY_MESSAGE,
                        MessageField.NONE,
                        challengeRequest.getMessageVersion().getValue()
                )
        );
    }

    private void handleErrorMessage(ErrorMessageResponse response) {
        int temp = branchCounterB + 45;
        branchCounterA = temp % 128;
        if (temp % 2 == 0) {
            dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendProtocolError(response, request));
            throw null;
        }
        // An ERROR reply from the ACS is reported to the listener as a protocol error against the
        // last request; nothing is sent back, and with no last request nothing is reported.
        dispatchIfNotNull(lastRequest, (MessageRequest request) -> sendProtocolError(response, request));
    }

    private void sendProtocolError(ErrorMessageResponse resp, MessageRequest request) {
        // The SDK transaction id comes from the request, while the error code, description and
        // detail come from the ACS reply; the additional details are Base64-encoded from the
        // result code mapped from that error code, plus the reply's identifiers and version.
        notifyProtocolError(
                new ProtocolErrorEventImpl(
                        request.getTransactionIdentifiers().getSdkTransactionId(),
                        new ErrorMessageImpl(
                                request.getTransactionIdentifiers().getSdkTransactionId(),
                                resp.getErrorCode(),
                                resp.getErrorDescription(),
                                resp.getErrorDetail()
                        ),
                        AdditionalDetailsUtilsKt.getBase64EncodedAdditionalDetails(
                                AdditionalDetailsUtilsKt.toResultCode(resp.getErrorCode()),
                                null,
                                resp.getTransactionIdentifiers(),
                                resp.getMessageVersion()
                        )
                )
        );
        branchCounterB = (branchCounterA + 87) % 128;
    }

    private static void assignCounter(MessageRequest request, AtomicInteger cnt) {
        // Keys sum to 1, so applyCounter stamps the request from the shared counter.
        dispatch(new Object[]{request, cnt}, -1505146430, 1505146431, (int) System.currentTimeMillis());
    }

    private static void submitRequest(MessageRequest request, ThreeDS2ChallengeClient client) {
        int temp = branchCounterB + 53;
        branchCounterA = temp % 128;
        int parity = temp % 2;
        // Hands the numbered request to the client, whose result comes back later through
        // onResponse or onFailure.
        client.submit(request);
        if (parity == 0) {
            throw null;
        }
    }

    private static <T> void dispatchIfNotNull(T value, ActionConsumer<T> action) {
        int counterA = branchCounterA;
        branchCounterB = (counterA + 43) % 128;
        // The action runs only for a non-null value; null does nothing and raises no error, which
        // is how missing requests, replies, counters and clients are skipped throughout.
        if (value != null) {
            counterA += 81;
            branchCounterB = counterA % 128;
            if (counterA % 2 != 0) {
                action.accept(value);
                throw null;
            }
            action.accept(value);
            branchCounterB = (branchCounterA + 81) % 128;
        }
    }

    private void notifyCompleted(CompletionEvent event) {
        int temp = branchCounterA + 13;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[]{this}, 321331859,
                    -321331855, System.identityHashCode(this));
            throw null;
        }
        ChallengeStatusListener listener = (ChallengeStatusListener) dispatch(new Object[]{this}, 321331859, -321331855,
                System.identityHashCode(this));
        // A null listener, as after reset, means the completion is not reported.
        if (listener != null) {
            int temp1 = branchCounterB + 125;
            branchCounterA = temp1 % 128;
            if (temp1 % 2 == 0) {
                listener.completed(event);
                throw null;
            }
            listener.completed(event);
        }
    }

    private void validateChallengeResponse(ChallengeMessageResponse response, MessageRequest request) {
        branchCounterA = (branchCounterB + 65) % 128;
        // Checks run in a fixed order and stop at the first failure: the message version must
        // match the request's, then the ACS counter must equal the counter stamped on the request
        // (request 0 expects 0), then a completed reply ends the session, and an incomplete one
        // carries the next challenge.
        if (!request.getMessageVersion().getValue().equals(response.getMessageVersion())) {
            branchCounterB = (branchCounterA + 31) % 128;
            notifyRuntimeError(RuntimeError.MESSAGE_VERSIONS_MISMATCH.toRuntimeErrorEvent());
        } else if (request.getSdkCounterStoA() != response.getAcsCounterAtoS()) {
            notifyRuntimeError(RuntimeError.MESSAGE_INDICES_MISMATCH.toRuntimeErrorEvent());
            int temp = branchCounterB + 27;
            branchCounterA = temp % 128;
            if (temp % 2 == 0) {
                int temp1 = 2 / 0;
            }
        } else if (response.isChallengeCompleted()) {
            // A completed reply to a cancel input is reported as cancelled instead of completed,
            // and its transStatus is not passed on.
            if (isCancelledChallenge()) {
                notifyCancelled();
                branchCounterB = (branchCounterA + 23) % 128;
            } else {
                notifyCompleted(
                        new CompletionEventImpl(
                                response.getTransactionIdentifiers().getSdkTransactionId(),
                                response.getTransStatus()
                        )
                );
            }
        } else {
            notifyChallenge(response.getChallenge());
        }
    }

    private void dispatchChallengeResponse(ChallengeMessageResponse response) {
        int temp = branchCounterA + 27;
        branchCounterB = temp % 128;
        if (temp % 2 != 0) {
            dispatchIfNotNull(lastRequest, (MessageRequest request) -> validateChallengeResponse(response, request));
            throw null;
        }
        // Validation needs the request that produced the reply; with no last request the reply
        // stays stored in lastResponse but nothing is reported.
        dispatchIfNotNull(lastRequest, (MessageRequest request) -> validateChallengeResponse(response, request));
        branchCounterB = (branchCounterA + 33) % 128;
    }

}
