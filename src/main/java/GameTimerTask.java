/*
 * Dispatches each timer tick to the screen that matches the shared static screenState: the running
 * game is redrawn, the score forms tick, and any other state animates the menu.
 */
import java.util.TimerTask;

final class GameTimerTask
        extends TimerTask {

    JaneBlonde_N60 game;

    GameTimerTask(JaneBlonde_N60 theGame) {
        game = theGame;
    }

    public final void run() {
        if (JaneBlonde_N60.screenState == JaneBlonde_N60.GAMERUNNING) {
            game.gameScreen.redrawScreen();
        } else if(JaneBlonde_N60.screenState == JaneBlonde_N60.SUBMITSCORE){
            game.submitScoreForm.tick();
        }else if(JaneBlonde_N60.screenState == JaneBlonde_N60.HALLOFFAME){
            game.hallOfFameForm.tick();
        } else {
            game.menuScreen.animate();
        }
    }
}
