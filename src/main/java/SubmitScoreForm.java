/*
 * Sends the player's score to the score server. NameEntryForm calls showResult with the score and
 * name and then shows this form. OK or Try Again sends one HTTP request with the name and score in
 * the query string. On success the form is cleared and the menu returns; on failure a "Connection
 * Failed" line and a Try Again command appear. attempts lets only the first press send, until a
 * failure or Cancel resets it.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class SubmitScoreForm extends Form implements CommandListener {

    String playerName;
    Command okCommand;
    Command cancelCommand;
    Command retryCommand;
    /**
     * pending starts at 1 when a send begins and then counts ticks; attempts counts presses since
     * the last reset.
     */
    int score, pending, attempts;
    HttpConnection con = null;
    JaneBlonde_N60 game;

    SubmitScoreForm(JaneBlonde_N60 theGame) {
        super("Submit Points");
        game = theGame;
        okCommand = new Command("OK", Command.SCREEN, 1);
        retryCommand = new Command("Try Again", Command.SCREEN, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void tick() {
        if (pending > 0) {
            pending++;
        }


    }

    public final void submitScore() {
        
        try {


            // Spaces in the name become underscores before it goes into the query string.
            con = (HttpConnection) Connector.open(game.scoreServerUrl + "/wapsite/SubmitScore.asp?game=midlet.device&name=" + playerName.replace( ' ' , '_' ) + "&score=" + score + "&series=60");
                
            // Asking for the response code makes the request go out and throws when the server
            // cannot be reached. The reply body is not read.
            con.getResponseCode();
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(okCommand);
            removeCommand(retryCommand);
            // On success the form is emptied and its commands are removed, so the next showResult
            // starts fresh; only Cancel stays.
            JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
        
            game.display.setCurrent(game.menuScreen);

        } catch ( Exception e ) {
            e.printStackTrace();
            removeCommand(okCommand);
            addCommand(retryCommand);
            while (size() >= 1) {
                delete(size() - 1);
            }
            // Reset so that the next Try Again press sends again.
            attempts = 0;
            append("Connection Failed\n");
        } finally {
            // The connection is released whether the score went out or not.
            try {
                // If open threw, con is null, and the resulting exception is ignored.
                con.close();
                con = null;
            } catch (Exception e) {
            }
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == cancelCommand) {
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(okCommand);
            removeCommand(retryCommand);
            if(con!=null){
                try {
                    con.close();
                } catch (Exception ex) {
                }
            }
            JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
            game.display.setCurrent(game.menuScreen);
            attempts = 0;
        } else if (c == okCommand) {
            attempts++;
            if (attempts == 1) {
                pending = 1;
                append("Submiting your score please wait...");
                submitScore();
            }

        } else if (c == retryCommand) {
            attempts++;
            if (attempts == 1) {
                pending = 1;
                // After a failure the only item left is the failure line, so this keeps it and
                // removes anything after it.
                while (size() > 1) {
                    delete(size() - 1);
                    }
                append("Submiting your score please wait...");
                submitScore();
            }

        }
    }

    public final void showResult(int upScore, String upPlayer) {
        score = upScore;
        pending = 0;
        attempts = 0;
        playerName = upPlayer;
        // Appends without clearing first, so the form relies on the paths back to the menu having
        // emptied it.
        append("Name " + upPlayer + "\nScore " + upScore + "\n");
        addCommand(okCommand);
    }
}
