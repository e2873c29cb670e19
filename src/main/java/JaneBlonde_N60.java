/*
 * MIDlet entry point that owns the shared state: the display, every screen and form, fonts, arrow
 * images, sound players and the static screenState that the timer task reads. The constructor
 * picks a device model and screen size from JAD properties, then builds each screen with a
 * reference back to this object. startApp loads the saved scores into the menu, starts the timer
 * that drives GameTimerTask, loads the arrow images and shows the menu. Sounds are prepared by
 * loadSounds and played one at a time by playSound.
 */
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class JaneBlonde_N60 extends MIDlet {
    Display display;
    GameScreen menuScreen;
    PlayCanvas gameScreen;
    NameEntryForm nameEntryForm;
    HallOfFameForm hallOfFameForm;
    SubmitScoreForm submitScoreForm;
    GameTimerTask gameTimerTask;
    Timer timer;
    
    /**
     * Read by GameTimerTask on every tick and written by the forms to switch screens.
     */
    public static int screenState;

    // values of screenState
    static final int GAMEMENU = 2;
    static final int SUBMITSCORE = 11;
    static final int HALLOFFAME = 12;
    static final int GAMERUNNING = 20;

 
    public int screenWidth;
    public int screenHeight;
    /**
     * Chosen from the suffix of MIDlet-Name, with 3 as the fallback.
     */
    public int deviceModel;
    
    Image arrowUpImage;
    Image arrowDownImage;
    Image arrowLeftImage;
    Image arrowRightImage;
    
    String savedData;
    
    Font plainSmallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font boldSmallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    Font plainMediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font boldMediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM) ;
    Font plainLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    Font boldLargeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    
    /**
     * Index i ties together players, soundStreams, soundPaths and soundMimeTypes, so all four
     * arrays must stay in step.
     */
    Player[] players = new Player[7];
    InputStream[] soundStreams = new InputStream[7];
    String[] soundPaths = {"/intro.mid","/fire1.wav", "/explosion.mid", "/collect.mid", "/level.mid", "/fire2.mid","/fire3.mid"};
    String[] soundMimeTypes = {"audio/midi", "audio/x-wav", "audio/midi", "audio/midi", "audio/midi", "audio/midi", "audio/midi"};   
    
    
    String appName;
    String appVendor;
    String appProfile;
    /**
     * Read from the Score-Server-URL property; both score forms append their request paths to it.
     */
    String scoreServerUrl;
    
 
    public JaneBlonde_N60() {
            appName = getAppProperty("MIDlet-Name");
            appVendor = getAppProperty("MIDlet-Vendor");
            appProfile = getAppProperty("MicroEdition-Profile");
            scoreServerUrl = getAppProperty("Score-Server-URL");
            
            // Runs only when the vendor ends with "2Win" and the profile ends with "1.0". The
            // first matching name suffix decides the model, and an unmatched name falls back to
            // model 3 at 176 by 208.
            if (appVendor.endsWith("2Win") && appProfile.endsWith("1.0")) {
                if (appName.endsWith("SE1")) {
                    deviceModel = 5;
                    screenWidth = 128;
                    screenHeight = 128;
                } else if (appName.endsWith("N40")) {
                    deviceModel = 2;
                    screenWidth = 128;
                    screenHeight = 128;
                } else if (appName.endsWith("S1")) {
                    deviceModel = 7;
                    screenWidth = 128;
                    screenHeight = 128;
                } else if (appName.endsWith("S2")) {
                    deviceModel = 8;
                    screenWidth = 128;
                    screenHeight = 128;
                } else if (appName.endsWith("N60")) {
                    deviceModel = 3;
                    screenWidth = 176;
                    screenHeight = 208;
                } else if (appName.endsWith("N60")) {
                    deviceModel = 4;
                    screenWidth = 176;
                    screenHeight = 208;
                } else if (appName.endsWith("SE2")) {
                    deviceModel = 6;
                    screenWidth = 176;
                    screenHeight = 208;
                } else if (appName.endsWith("M2")) {
                    deviceModel = 9;
                    screenWidth = 176;
                    screenHeight = 208;
                } else if (appName.endsWith("N30")) {
                    deviceModel = 1;
                    screenWidth = 96;
                    screenHeight = 65;
                } else {
                    screenWidth = 176;
                    screenHeight = 208;
                    deviceModel = 3;
                }
            } else {
                System.out.println("Check Parameters::Wrong");
                // notifyDestroyed does not leave the constructor, so the screens below are still
                // built.
                notifyDestroyed();
            }
        
        display = Display.getDisplay(this);
        menuScreen = new GameScreen(this);
        gameScreen = new PlayCanvas(this);
        nameEntryForm = new NameEntryForm(this);
        hallOfFameForm = new HallOfFameForm(this);
        submitScoreForm = new SubmitScoreForm(this);
        // Created here but not scheduled until startApp.
        gameTimerTask = new GameTimerTask(this);
    }

    protected final void startApp() {
        
        try {
            
                // The stored score string is handed to the menu screen before the menu is shown.
                savedData = ScoreStore.loadData();
                menuScreen.loadScore(savedData);

                timer = new Timer();
                // The first run happens at once and then every 80 ms, about 12 ticks a second.
                timer.schedule(gameTimerTask, 0, 80);
                arrowUpImage =  Image.createImage("/intro/arrowu.png");
                arrowDownImage =  Image.createImage("/intro/arrowd.png");
                arrowLeftImage =  Image.createImage("/intro/arrowl.png");
                arrowRightImage =  Image.createImage("/intro/arrowr.png");
                display.setCurrent(menuScreen);

        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    protected final void pauseApp() {
        // Pausing ends the app instead of suspending it.
        notifyDestroyed();
    }

    protected final void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public final void exitGame() {
        // destroyApp already calls notifyDestroyed, so exiting calls it twice.
        destroyApp(true);
        notifyDestroyed();
    }
    
  

    /**
     * Realizing and prefetching each player lets playSound start it without loading delay. An
     * exception stops the loop, which leaves the later players null.
     */
    public final void loadSounds() {
        try {

            for (int i = 0; i < soundStreams.length; i++) {
                soundStreams[i] = getClass().getResourceAsStream(soundPaths[i]);
                players[i] = Manager.createPlayer(soundStreams[i], soundMimeTypes[i]);
                players[i].realize();
                players[i].prefetch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing plays when sound is off. All loaded players are stopped first, so only one sound
     * plays at a time. soundNumber must be in the range 0 to 6.
     */
    public final void playSound(int soundNumber) {
 
        if (menuScreen.soundOn) {
            try {
                for (int i = 0; i < players.length; i++) {
                    if (players[i] != null) {
                        players[i].stop();
                    }
                }
            // Plays once. A player left null by loadSounds throws here, and the exception is only
            // printed.
            players[soundNumber].setLoopCount(1);
            players[soundNumber].start();

                            
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
