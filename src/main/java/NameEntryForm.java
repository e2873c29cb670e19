/*
 * Takes the player's name after a game and merges the new score into the menu screen's high-score
 * table. On OK with a non-empty name, the final score and name go into slot 5, the table is sorted
 * and packed into one delimited string, and that string is saved through ScoreStore. The form then
 * moves on to score submission if the menu's submitScore flag is set, and otherwise back to the
 * menu. Cancel returns to the menu without saving.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameEntryForm extends Form implements CommandListener {

    JaneBlonde_N60 game;
    Command okCommand;
    Command cancelCommand;
    TextField nameField;
    String playerName, swapName, storedScores;
    int  swapScore, swapCount;

    NameEntryForm(JaneBlonde_N60 theGame) {
        super("Enter Your Name");
        game = theGame;
        okCommand = new Command("OK", Command.SCREEN, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        // Names are limited to 7 characters of any kind.
        nameField = new TextField("Your name:", "", 7, TextField.ANY);
        addCommand(okCommand);
        addCommand(cancelCommand);
        append(nameField);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            if (nameField.getString().length() != 0) {
                playerName = nameField.getString();
                // Replaces the previous lowest entry whatever its value, before the sort puts the
                // new score in its place.
                game.menuScreen.playerScores[5] = game.gameScreen.finalScore;
                System.out.println("Score = "+ game.gameScreen.finalScore );
                game.menuScreen.playerNames[5] = playerName;
                sortScores();
                // Each name and score is followed by its own separator character, in the same
                // pattern as ScoreStore's default string, so the order of the slots must not
                // change.
                storedScores =  game.menuScreen.playerNames[0] + "@" + game.menuScreen.playerScores[0] + "/" + game.menuScreen.playerNames[1] + "*" + game.menuScreen.playerScores[1] + "~" + game.menuScreen.playerNames[2] + "^" + game.menuScreen.playerScores[2] + "(" + game.menuScreen.playerNames[3] + ")" +game.menuScreen.playerScores[3] + "!" + game.menuScreen.playerNames[4]  + "#" + game.menuScreen.playerScores[4] + "%" + game.menuScreen.playerNames[5]  + "&" + game.menuScreen.playerScores[5] ;
                ScoreStore.saveData(storedScores);
                System.out.println("store "+storedScores );
                if(game.menuScreen.submitScore){
                    JaneBlonde_N60.screenState = JaneBlonde_N60.SUBMITSCORE;
                    game.submitScoreForm.showResult(game.gameScreen.finalScore, playerName);
                    game.display.setCurrent(game.submitScoreForm);
                }else{
                    JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
                    game.display.setCurrent(game.menuScreen);
                }              
            }
            
        } else if (c == cancelCommand) {
            JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
            game.display.setCurrent(game.menuScreen);
            
        }
    }

    /**
     * Bubble sort from highest to lowest that moves each name with its score. It swaps only when
     * the left score is strictly smaller, so equal scores keep their order. It stops after a pass
     * with no swaps. For example, 30,50,10 becomes 50,30,10 after one pass, and the second pass
     * swaps nothing.
     */
    public final void sortScores() {
        for (int i = 0; i < game.menuScreen.playerScores.length; i++) {
            swapCount = 0;
            for (int j = 0; j < game.menuScreen.playerScores.length - i - 1; j++) {
                if (game.menuScreen.playerScores[j] < game.menuScreen.playerScores[j + 1]) {
                    swapScore = game.menuScreen.playerScores[j];
                    swapName = game.menuScreen.playerNames[j];
                    game.menuScreen.playerScores[j] = game.menuScreen.playerScores[j + 1];
                    game.menuScreen.playerNames[j] = game.menuScreen.playerNames[j + 1];
                    game.menuScreen.playerScores[j + 1] = swapScore;
                    game.menuScreen.playerNames[j + 1] = swapName;
                    swapCount++;
                }
            }
            if (swapCount == 0) {
                break;
            }
        }
    }
}
