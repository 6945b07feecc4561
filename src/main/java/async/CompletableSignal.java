package async;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * A coroutine job that is completed from outside; it may be tied to a parent job, whose cancellation
 * then cancels it.
 */
public final class CompletableSignal<T> extends JobSupport {

    public CompletableSignal(boolean active) {
        super(active);
    }

    /** Attaches this job to [parent]; a null parent leaves it standalone. */
    public void initParent(Job parent) {
        initParentJob(parent);
    }
}
