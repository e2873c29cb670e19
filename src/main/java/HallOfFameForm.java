/*
 * Shows the online top-ten scores. While screenState is HALLOFFAME, the timer calls tick on each
 * period: on the second call a wait message appears, and on the eleventh the scores are fetched
 * over HTTP into rawData and parsed into form lines. After that, tickCount stops counting. A
 * failed fetch returns to the menu screen, and Back returns there after a successful one. The
 * fetch runs on the timer's thread, so no other tick work happens until it returns.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class HallOfFameForm extends Form implements CommandListener {

    JaneBlonde_N60 game;
    private Command backCommand;
    private String rawData;
    private String[][] scores;
    HttpConnection connection;
    /**
     * Rises from 0 to 11 and then stays there, so another fetch needs it set back to 0 first.
     */
    int tickCount;

    HallOfFameForm(JaneBlonde_N60 theGame) {
        super("Hall of fame");
        game = theGame;
        backCommand = new Command("Back", Command.BACK, 1);
        setCommandListener(this);
    }

    public final void tick() {
        if (tickCount == 1) {
            append("Please wait while retrieving online scores...");
        }
        if (tickCount == 10) {
            fetchScores();

        }
        if (tickCount <= 10) {
            tickCount++;
        }
    }

    public final void fetchScores() {

        InputStream is = null;
        try {
	        
	        // Eleven rows of name and score, but only rows 0 to 9 are displayed.
	        scores = new String[11][2];
	        rawData = "";
	        connection = (HttpConnection) Connector.open(game.scoreServerUrl + "/wapsite/ShowScore.asp?game=midlet.device&series=60&top=10");

            is = connection.openInputStream();
            // With a known length the body is read in full, however many pieces it arrives in,
            // otherwise byte by byte until the end. Each byte becomes one char, so only
            // single-byte characters come through unchanged.
            int len = (int) connection.getLength();
            if (len > 0) {
                byte[] data = new byte[len];
                new DataInputStream(is).readFully(data);
                for (int j = 0; j < data.length; j++) {
                    rawData = rawData + ((char) data[j]);
                }
            } else { // If no length information is available
                int ch;
                while ((ch = is.read()) != -1) {
                    rawData = rawData + ((char) ch);
                }
            }
            parseScores();
		} catch ( Exception e ) {
	        // A failure while opening or reading ends here. Setting the state back to the menu
	        // makes the timer animate the menu again, and the form's items are cleared.
	        JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
            game.display.setCurrent(game.menuScreen);
            while (size() > 0) {
                delete(size() - 1);
            }
            System.out.println("Tobin");
            e.printStackTrace();
		        
        } finally {
        	try {
        		// Runs on success and on failure, so the stream and the connection are released
        		// either way.
        		if (is != null) {
        			is.close();
        		}
        		// If Connector.open threw, connection is still null, and the exception from this
        		// call is caught below.
        		connection.close();
				connection = null;
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    
    /**
     * Fields are separated by "~~" and alternate between name and score; the separator after a
     * score starts a new row. For example, "Ann~~120~~Bob~~90" gives row 0 = Ann, 120 and row 1 =
     * Bob, 90.
     */
    private final void parseScores() {
        try {
            int k = 0;
            int j = 0;
            // Removes the first item, which is the wait message appended on the second tick.
            delete(0);
            scores[0][0] = "";
            for (int i = 0; i < rawData.length(); i++) {
                if (rawData.charAt(i) == '~' && rawData.charAt(i + 1) == '~') {
                    if (j == 1) {
                        k++;
                        j = 0;
                    } else {
                        j++;
                    }
                    scores[k][j] = "";
                    i++;
                } else {
                    scores[k][j] = scores[k][j] + rawData.charAt(i);
                }
            }
            while (size() > 0) {
                delete(size() - 1);
            }
            append("Top 10 scores" + "\n");
            for (int i = 0; i < 10; i++) {
                // A row whose name is empty or the text "null", or that the body did not reach, is
                // shown as a placeholder line.
                if (scores[i][0] == null) {
                    scores[i][0] = "";
                }
                if (scores[i][0].length() != 0 && !scores[i][0].equals("null")) {
                    append("" +  (i + 1) + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
                } else if (scores[i][0].length() == 0 || scores[i][0].equals("null")) {
                    append("No player played");
                    
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added even when parsing threw, so the user can still leave the screen.
        addCommand(backCommand);
        
    }

    /**
     * Back clears all items and removes itself, which leaves the form empty for its next use;
     * tickCount is not reset here.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
        	try {
        		connection.close();
				connection = null;
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
            JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
            game.display.setCurrent(game.menuScreen);
            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(backCommand);
        }
    }
}
