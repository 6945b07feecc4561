/*
 * Iteration event that calls onEvents on each Player listener with the stored session and a
 * DepositReceiptViewData built from the changed flags and the fragment's commands.
 */
package app.collections3;

public final class MessageDispatcher implements util.ListenerSet.IterationEvent {
    public final ZalbeBexFragment player;
    public final com.google.android.exoplayer2.x_2 session;

    public MessageDispatcher(ZalbeBexFragment player, com.google.android.exoplayer2.x_2 session) {
        this.player = player;
        this.session = session;
    }

    @Override
    public final void invoke(Object object, util.FlagSet stateDiffs) {
        Player player = (Player) object;
        // commandsByEvent is read each time the event is invoked, not when it is constructed.
        player.onEvents(this.session, new Player.DepositReceiptViewData(stateDiffs, this.player.commandsByEvent));
    }
}
