/*
 * Plays whole sessions through the menu, the power-up screen and the play canvas with key presses
 * and painted frames, and checks screen states, the current displayable and game fields. Harness
 * keeps one MIDlet for the JVM, so the Before method puts back the menu fields that games change
 * and resets the game. The startGame helper then goes from the menu's first item through both
 * power-up pages into play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Starting, playing, pausing, leaving and losing a game. */
public class PlayTest {

    JaneBlonde_N60 m;
    GameScreen menu;
    PlayCanvas play;

    @Before
    public void newSession() throws Exception {
        m = Harness.startStill();
        menu = m.menuScreen;
        play = m.gameScreen;
        menu.continueFlag = 0;
        menu.gameOverState = 0;
        menu.usingPowerupScreen = false;
        menu.powerupPage = 1;
        menu.mainMenuItems[0] = "Start2play";
        play.resetGame();
        Harness.toMenu();
    }

    /** Start2play, or the menu's first item whatever it reads, through both power-up pages. */
    void startGame() throws Exception {
        Harness.toMenu();
        Harness.press(menu, -5);
        Harness.press(menu.powerupScreen, -5);
        Harness.press(menu.powerupScreen, -5);
        assertEquals(JaneBlonde_N60.GAMERUNNING, JaneBlonde_N60.screenState);
    }

    @Test
    public void start2playShowsThePowerUpsThenTheBriefingThenRunsLevelOneOnTheTimer() throws Exception {
        Harness.press(menu, -5);
        assertSame(menu.powerupScreen, m.display.getCurrent());
        Harness.frames(menu.powerupScreen, 1);
        for (String line : new String[] {"Radar! See The Enemy!", "Dynamite! Destroy Doors!", "Torch! See in the Dark!",
                "Ammunition! Fire Away! ", "Medicine! Regain Health!"}) {
            assertTrue(line, Harness.shown().contains(line));
        }
        assertEquals(0x00FFFF, Harness.pixel(8, 23));

        Harness.press(menu.powerupScreen, -5);
        // The second page types the level 1 briefing; up to 400 frames let it finish, and key 53
        // then starts the level.
        for (int i = 0; i < 400 && TextScroller.running; i++) {
            Harness.frames(menu.powerupScreen, 1);
        }
        Harness.frames(menu.powerupScreen, 1);
        assertTrue(Harness.shown().contains("Jane, get in, get the key"));
        assertTrue(Harness.shown().contains("PRESS JOYSTICK FOR LEVEL1"));

        Harness.press(menu.powerupScreen, 53);
        assertEquals(JaneBlonde_N60.GAMERUNNING, JaneBlonde_N60.screenState);
        assertSame(play, m.display.getCurrent());
        assertEquals(1, play.level);
        // Harness.ticks runs the timer task on this thread, but the frame count changes only once
        // the device paints, so the loop polls for up to about five seconds.
        int frame = play.frameCount;
        Harness.ticks(1);
        for (int i = 0; i < 500 && play.frameCount == frame; i++) {
            Thread.sleep(10);
        }
        assertTrue(play.frameCount > frame);
    }

    @Test
    public void movingScrollsTheWorldAndFireShootsWhileBulletsLast() throws Exception {
        startGame();
        // Three frames of walking with -4 keep her at x 88 and scroll the world by at least 12.
        Harness.walk(play, -4, 3);
        assertEquals(88, play.playerX);
        assertTrue(play.scrollX <= -12);

        // A frame at (128,40) picks up one bullet; holding fire fires and spends it, and with none
        // left, holding fire sets no firing.
        Harness.place(play, 130 - 2, 74 - 34);
        Harness.frames(play, 1);
        assertEquals(1, play.bullets);
        Harness.hold(play, -5);
        assertEquals(1, play.firing);
        Harness.release(play, -5);
        assertEquals(0, play.bullets);
        Harness.hold(play, -5);
        assertEquals(0, play.firing);
        Harness.release(play, -5);
    }

    @Test
    public void theHashKeyPausesAndResumesAndNothingMovesMeanwhile() throws Exception {
        startGame();
        // Key 35, the hash key, pauses: a move and 40 frames change neither the frame count, the
        // clock nor the scroll, and -7 resumes.
        Harness.press(play, 35);
        assertTrue(play.paused);
        int frame = play.frameCount;
        int time = play.timeLeft;
        Harness.press(play, -4);
        Harness.frames(play, 40);
        assertTrue(Harness.shown().contains("PAUSED"));
        assertEquals(frame, play.frameCount);
        assertEquals(time, play.timeLeft);
        assertEquals(0, play.scrollX);

        Harness.press(play, -7);
        assertFalse(play.paused);
        Harness.frames(play, 1);
        assertTrue(play.frameCount > frame);
    }

    @Test
    public void theStarKeyMenuContinuesStartsANewGameOrLeavesForTheMainMenu() throws Exception {
        startGame();
        Harness.walk(play, -4, 2);
        int scroll = play.scrollX;

        // Key 42, the star key, opens menu state 15 with Continue2play selected; fire returns to
        // the same game with its scroll kept.
        Harness.press(play, 42);
        assertEquals(15, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
        Harness.frames(menu, 4);
        assertEquals("Continue2play\n", Harness.shown());
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMERUNNING, JaneBlonde_N60.screenState);
        assertSame(play, m.display.getCurrent());
        assertEquals(scroll, play.scrollX);

        // After -6, one step forward and fire on the menu start a new game: the power-up screen
        // shows with the scroll back at 0, and two fires reach level 1.
        Harness.press(play, -6);
        Harness.press(menu, -4);
        Harness.press(menu, -5);
        assertSame(menu.powerupScreen, m.display.getCurrent());
        assertEquals(0, play.scrollX);
        Harness.press(menu.powerupScreen, -5);
        Harness.press(menu.powerupScreen, -5);
        assertSame(play, m.display.getCurrent());
        assertEquals(1, play.level);

        // From the star menu, two steps forward and fire lead to the main menu, where two steps
        // back select Continue2play and fire resumes play.
        Harness.press(play, 42);
        Harness.press(menu, 54);
        Harness.press(menu, 54);
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        Harness.press(menu, -3);
        Harness.press(menu, -3);
        Harness.frames(menu, 4);
        assertEquals("Continue2play\n", Harness.shown());
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.GAMERUNNING, JaneBlonde_N60.screenState);
        assertSame(play, m.display.getCurrent());
    }

    @Test
    public void timeOutFailsTheMissionThenGameOverLeadsToTheSubmitPromptAndPlayAgain() throws Exception {
        startGame();
        // From a clock of 1, 15 frames reach 0 and the next frame shows the failed text; within
        // 100 frames the menu takes over in state 10, showing GAME OVER.
        play.timeLeft = 1;
        Harness.frames(play, 15);
        assertEquals(0, play.timeLeft);
        Harness.frames(play, 1);
        assertTrue(Harness.shown().contains("Mission Failed! "));
        for (int i = 0; i < 100 && JaneBlonde_N60.screenState == JaneBlonde_N60.GAMERUNNING; i++) {
            Harness.frames(play, 1);
        }
        assertEquals(10, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
        Harness.frames(menu, 1);
        assertEquals("GAME OVER\n", Harness.shown());

        // Fire on game over gives prompt state 13; fire there opens the name form with submitScore
        // set.
        Harness.press(menu, -5);
        assertEquals(13, JaneBlonde_N60.screenState);
        Harness.frames(menu, 1);
        assertTrue(Harness.shown().startsWith("Wanna compete with "));
        Harness.press(menu, -5);
        assertSame(m.nameEntryForm, m.display.getCurrent());
        assertTrue(menu.submitScore);

        // Cancelling the form leaves Play Again as the menu's first item; a game started from it
        // returns to level 1 and its clock of 160 even though level was 2.
        Harness.command(m.nameEntryForm, "cancelCommand");
        Harness.frames(menu, 4);
        assertEquals("Play Again\n", Harness.shown());
        play.level = 2;
        startGame();
        assertEquals(1, play.level);
        assertEquals(play.timeLeft, 160);
    }

    @Test
    public void noAtThePromptAsksForANameOnlyForATopFiveScore() throws Exception {
        menu.loadScore("Ann@90/Bob*70~Cy^50(Di)30!Ed#10%Fay&5");
        JaneBlonde_N60.screenState = 13;
        // The fifth best score is 10, so a final score of 9 with -7 goes straight back to the main
        // menu.
        play.finalScore = 9;
        Harness.press(menu, -7);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());

        JaneBlonde_N60.screenState = 13;
        // A score of 10 ties it and, with key 35, still opens the name form with submitScore clear
        // and 10 put in the sixth slot.
        play.finalScore = 10;
        Harness.press(menu, 35);
        assertSame(m.nameEntryForm, m.display.getCurrent());
        assertFalse(menu.submitScore);
        assertEquals(10, menu.playerScores[5]);
    }
}
