/*
 * Runnable that sends event 1028 with a HandlerN built from the fragment's current commands, then
 * releases the fragment's listener set.
 */
package app.collections3;

public final class SessionRunnable implements Runnable {
    public final ZalbeBexFragment player;

    public SessionRunnable(ZalbeBexFragment player) { this.player = player; }

    @Override
    public final void run() {
        ZalbeBexFragment player = this.player;
        Player.Commands commands = player.currentCommands();
        player.sendEvent(commands, 1028, new HandlerN(commands, 0));
        player.listeners.release();
    }
}
