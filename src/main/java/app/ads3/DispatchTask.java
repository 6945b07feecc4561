package app.ads3;

import app.async.Resumable;
import app.async.ResumeContext;
import kotlin.Unit;

public final class DispatchTask implements Runnable {
    public final int kind;
    public Object target;
    public Object argument;

    /**
     * Kind 0 leaves target and argument null; they must be assigned before run, or the casts yield
     * nulls and the call fails.
     */
    public DispatchTask() {
        this.kind = 0;
    
    }

    public DispatchTask(Resumable target, ResumeContext argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ServiceWrapper service = (ServiceWrapper) target;
                    EventDispatcher dispatcher = service.dispatcher;
                    dispatcher.checkReady();
                    dispatcher.process((AppInfo) argument);
                }
                return;
            default:
                {
                    ResumeContext argument = (ResumeContext) this.argument;
                    Resumable target = (Resumable) this.target;
                    // The continuation is resumed with Unit, so it gets a completion signal but no
                    // result value.
                    Unit unit = Unit.INSTANCE;
                    target.resume(argument, unit);
                }
        }
    }
}
