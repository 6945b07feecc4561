/*
 * Helpers over the Job stored in a CoroutineContext, each looked up by Job.Key. Cancelling,
 * cancelling children and the active checks accept a context without a job, and getJob throws
 * instead. invokeOnCompletion decodes a mask of defaulted arguments before it registers a handler.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import MB.DiscountsMultiReferenceObserver;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class JobKt {
    public static JobImpl Job() {
        return new JobImpl(null);
    }

    public static final void cancel(@NotNull CoroutineContext coroutineContext, CancellationException cause) {
        Job job = coroutineContext.get(Job.Key.$$INSTANCE);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static void cancelChildren(CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key.$$INSTANCE);
        if (job != null) {
            Sequence<Job> children = job.getChildren();
            // Children are cancelled one by one with a null cause, and the job itself keeps
            // running.
            if (children != null) {
                Iterator<Job> it = children.iterator();
                while (it.hasNext()) {
                    it.next().cancel((CancellationException) null);
                }
            }
        }
    }

    public static final void ensureActive(@NotNull CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key.$$INSTANCE);
        // A context without a job counts as active, so this only throws for a job that is no
        // longer active.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    @NotNull
    public static final Job getJob(@NotNull CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key.$$INSTANCE);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + coroutineContext).toString());
    }

    public static DisposableHandle invokeOnCompletion(Job job, boolean onCancelling, JobNode handler, int defaultMask) {
        // Mask bit 1 means onCancelling was defaulted and forces it to false, and bit 2 turns
        // invokeImmediately on. Mask 3 gives false and true, and mask 0 keeps the passed
        // onCancelling and gives false.
        if ((defaultMask & 1) != 0) {
            onCancelling = false;
        }
        boolean invokeImmediately = (defaultMask & 2) != 0;
        if (job instanceof JobSupport) {
            return ((JobSupport) job).invokeOnCompletionInternal(onCancelling, invokeImmediately, handler);
        }
        // Other Job types get the handler wrapped in a DiscountsMultiReferenceObserver, built with
        // a reference to InternalCompletionHandler's invoke(Throwable).
        return job.invokeOnCompletion(onCancelling, invokeImmediately,
                new DiscountsMultiReferenceObserver(1, handler, InternalCompletionHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 2));
    }

    public static final boolean isActive(@NotNull CoroutineContext coroutineContext) {
        Job job = coroutineContext.get(Job.Key.$$INSTANCE);
        return job != null ? job.isActive() : true;
    }
}
