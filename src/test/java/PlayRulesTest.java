/*
 * Checks the play canvas's collision probes and level rules directly, with the timer cancelled so
 * each frame is painted by the test. The Before method resets the game, marks it running, shows
 * the play canvas and paints one frame. Tests then set fields, move the player with Harness.place,
 * which splits a world position into scroll and screen coordinates, and paint frames for the
 * canvas to act on.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The rules that level play rests on, on level 1 as a new game starts it unless said. */
public class PlayRulesTest {

    JaneBlonde_N60 m;
    PlayCanvas play;

    @Before
    public void levelOne() throws Exception {
        m = Harness.startStill();
        play = m.gameScreen;
        play.resetGame();
        JaneBlonde_N60.screenState = JaneBlonde_N60.GAMERUNNING;
        m.display.setCurrent(play);
        Harness.frames(play, 1);
    }

    /** Ends the level as its exit does and goes on through the next level's briefing. */
    void nextLevel() throws Exception {
        // Level state 1 is the tally after the exit, 2 the next briefing and 0 play; each fire
        // press moves one step on.
        play.levelState = 1;
        Harness.press(play, -5);
        assertEquals(2, play.levelState);
        Harness.press(play, -5);
        assertEquals(0, play.levelState);
    }

    @Test
    public void wallAndPickupProbesHitOnTheirEdgesInclusively() {
        // A 26x8 wall at (100,100) is hit for x 94 to 126 and y 96 to 108, both ends included; 126
        // and 108 are its right and bottom edges.
        Image wall = Image.createImage(26, 8);
        Image item = Image.createImage(10, 10);
        assertTrue(play.hitsWall(null, wall, item, 100, 100, 94, 100));
        assertFalse(play.hitsWall(null, wall, item, 100, 100, 93, 100));
        assertTrue(play.hitsWall(null, wall, item, 100, 100, 126, 108));
        assertFalse(play.hitsWall(null, wall, item, 100, 100, 127, 100));
        assertFalse(play.hitsWall(null, wall, item, 100, 100, 110, 109));
        assertTrue(play.hitsWall(null, wall, item, 100, 100, 110, 96));
        assertFalse(play.hitsWall(null, wall, item, 100, 100, 110, 95));

        // With the images swapped, the pickup probe takes x from 95 and y from 86 to 106.
        assertTrue(play.picksUp(null, item, wall, 100, 100, 95, 86));
        assertFalse(play.picksUp(null, item, wall, 100, 100, 94, 100));
        assertFalse(play.picksUp(null, item, wall, 100, 100, 100, 85));
        assertTrue(play.picksUp(null, item, wall, 100, 100, 110, 106));
        assertFalse(play.picksUp(null, item, wall, 100, 100, 100, 107));
    }

    @Test
    public void exitAndLaserProbesHitOnlyWithinTheirLines() {
        Image jane = play.janeImage;
        // The exit probe spans x 90 to 110 and y 84 to 108 around an exit at (100,100).
        assertTrue(play.atExit(null, play.exitImage, jane, 100, 100, 90, 84));
        assertFalse(play.atExit(null, play.exitImage, jane, 100, 100, 89, 100));
        assertFalse(play.atExit(null, play.exitImage, jane, 100, 100, 100, 83));
        assertTrue(play.atExit(null, play.exitImage, jane, 100, 100, 110, 108));
        assertFalse(play.atExit(null, play.exitImage, jane, 100, 100, 111, 100));
        assertFalse(play.atExit(null, play.exitImage, jane, 100, 100, 100, 109));

        // The laser probe is not a filled box: at x 110, y 95 hits but 91 misses, while x runs
        // from 95 to 124.
        assertTrue(play.onLaser(null, jane, jane, 100, 100, 95, 90));
        assertTrue(play.onLaser(null, jane, jane, 100, 100, 124, 100));
        assertTrue(play.onLaser(null, jane, jane, 100, 100, 110, 95));
        assertFalse(play.onLaser(null, jane, jane, 100, 100, 110, 91));
        assertFalse(play.onLaser(null, jane, jane, 100, 100, 94, 90));
        assertFalse(play.onLaser(null, jane, jane, 100, 100, 125, 100));
    }

    @Test
    public void fireZonesReachTwentyPixelsPastTheEnemyOnEachSide() {
        Image jane = play.janeImage;
        Image enemy = play.enemy1Image;
        // With the enemy at (100,100) the right zone spans x 98 to 130 and y 95 to 104; from an
        // enemy at 70 the left zone reaches x 100, and the far zone stops before x 136 and y 107.
        assertTrue(play.inRightFireZone(null, jane, enemy, 100, 100, 130, 95));
        assertFalse(play.inRightFireZone(null, jane, enemy, 100, 100, 131, 95));
        assertTrue(play.inRightFireZone(null, jane, enemy, 100, 100, 98, 104));
        assertFalse(play.inRightFireZone(null, jane, enemy, 100, 100, 97, 95));
        assertFalse(play.inRightFireZone(null, jane, enemy, 100, 100, 110, 93));
        assertFalse(play.inRightFireZone(null, jane, enemy, 100, 100, 110, 105));
        assertTrue(play.inLeftFireZone(null, jane, enemy, 70, 100, 100, 94));
        assertFalse(play.inLeftFireZone(null, jane, enemy, 70, 100, 101, 94));

        assertTrue(play.inFarFireZone(null, jane, enemy, 100, 100, 120, 90));
        assertFalse(play.inFarFireZone(null, jane, enemy, 100, 100, 136, 90));
        assertFalse(play.inFarFireZone(null, jane, enemy, 100, 100, 120, 107));
    }

    @Test
    public void walkingOntoAnItemTakesIt() throws Exception {
        // For (36,-228) place clamps scrollX to 0 and scrollY to 248, so she is drawn at (36,20);
        // the next frame takes the dynamite there and clears its pick state.
        Harness.place(play, 36, -228);
        Harness.frames(play, 1);
        assertEquals(1, play.bombs);
        assertEquals(0, play.bombPickStates[0]);

        Harness.place(play, 32, -24);
        Harness.frames(play, 1);
        assertEquals(1, play.torchOn);

        Harness.place(play, 141, -178);
        Harness.frames(play, 1);
        assertEquals(2, play.gadgetStates[0]);

        // The pickup here raises health by 10, from 50 to 60; health is set to 80 before the next
        // pickup, which sets lifeStates[2].
        play.health = 50;
        Harness.place(play, 43, -82);
        Harness.frames(play, 1);
        assertEquals(60, play.health);
        Harness.place(play, 196 - 2, -118 - 30);
        play.health = 80;
        Harness.frames(play, 1);
        assertEquals(1, play.lifeStates[2]);

        Harness.place(play, 112, -226);
        Harness.frames(play, 1);
        assertEquals(0, play.dark);
    }

    @Test
    public void fireKillsAnEnemyInItsZoneWhichOtherwiseShootsBack() throws Exception {
        // Placed near the first enemy and facing direction 5, she is hit within ten frames while
        // the enemy stays alive at life 1.
        Harness.place(play, 202, 32);
        play.direction = 5;
        Harness.frames(play, 10);
        assertTrue(play.health < 80);
        assertEquals(1, play.enemyLife[0]);

        // One bullet and fire held over one frame put the enemy at life 2 and spend the bullet;
        // within 30 frames it reaches 0 and is counted as killed.
        play.bullets = 1;
        Harness.hold(play, -5);
        Harness.frames(play, 1);
        Harness.release(play, -5);
        assertEquals(2, play.enemyLife[0]);
        assertEquals(0, play.bullets);
        Harness.frames(play, 30);
        assertEquals(0, play.enemyLife[0]);
        assertEquals(1, play.enemiesKilled);
    }

    @Test
    public void dynamiteBlastsTheDoorItTouchesAndNoOther() throws Exception {
        // Three frames of walking up leave her world y at -206, so a door blocks her there.
        Harness.place(play, 130, -206);
        Harness.walk(play, -1, 3);
        assertEquals(-206, play.playerY - play.scrollY);

        play.bombs = 1;
        // Key 48, the 0 key, sets off the one stick; 30 frames later only doorStates[0] is 0, the
        // blast is over, and she can walk up past -226.
        Harness.press(play, 48);
        assertEquals(0, play.bombs);
        Harness.frames(play, 30);
        assertEquals(0, play.doorStates[0]);
        assertEquals(1, play.doorStates[1]);
        assertEquals(0, play.bombActive);
        Harness.walk(play, -1, 6);
        assertTrue(play.playerY - play.scrollY < -226);
    }

    @Test
    public void aLaserOrNoHealthKillsJaneAndFailsTheMission() throws Exception {
        // One frame of walking with -2 from here puts her on a laser and kills her; 25 frames
        // later the clock is 0 and the next frame shows the failed text. Zero health does the same
        // after a reset.
        Harness.place(play, 320, 88);
        Harness.walk(play, -2, 1);
        assertTrue(play.playerDead);
        Harness.frames(play, 25);
        assertEquals(0, play.timeLeft);
        Harness.frames(play, 1);
        assertTrue(Harness.shown().contains("Mission Failed! "));

        play.resetGame();
        play.health = 0;
        Harness.frames(play, 25);
        assertEquals(0, play.timeLeft);
    }

    @Test
    public void theExitOpensWithTheKeysAndTheKillsAndTheTallyAddsItsBonusOnce() throws Exception {
        // At the exit with eight kills the door stays shut while dark is as the reset left it, and
        // with dark 0 it stays shut at seven kills; it opens only with both.
        Harness.place(play, 300, -244);
        play.enemiesKilled = 8;
        Harness.frames(play, 1);
        assertEquals(0, play.exitOpening);
        play.dark = 0;
        play.enemiesKilled = 7;
        Harness.frames(play, 1);
        assertEquals(0, play.exitOpening);

        play.enemiesKilled = 8;
        play.bombs = 1;
        play.bullets = 2;
        play.score = 50;
        Harness.frames(play, 1);
        assertEquals(1, play.exitOpening);
        for (int i = 0; i < 20 && play.levelState == 0; i++) {
            Harness.frames(play, 1);
        }
        assertEquals(1, play.levelState);
        assertEquals(268, play.exitX);
        // Fire before the tally has added its score, and the arrows, do nothing on the tally.
        Harness.press(play, -5);
        assertEquals(1, play.level);
        int x = play.playerX;
        Harness.walk(play, -3, 5);
        assertEquals(x, play.playerX);
        // Twenty frames of tally raise the score from 50 to 1350 and copy it to finalScore; 25
        // more frames add nothing, so the bonus is added once.
        Harness.frames(play, 20);
        assertEquals(1350, play.score);
        assertEquals(1350, play.finalScore);
        Harness.frames(play, 25);
        assertEquals(1350, play.score);
        assertTrue(Harness.shown().contains("PRESS JOYSTICK FOR LEVEL2"));

        // Fire after the tally shows the level 2 briefing, which arrows do not scroll and which
        // stays up over 200 frames until the next fire starts play with the score kept.
        Harness.press(play, -5);
        assertEquals(2, play.level);
        Harness.walk(play, -4, 5);
        assertEquals(0, play.scrollX);
        Harness.frames(play, 200);
        assertTrue(Harness.shown().contains("PRESS JOYSTICK FOR LEVEL2"));
        Harness.press(play, -5);
        assertEquals(0, play.levelState);
        assertEquals(1350, play.score);
    }

    @Test
    public void nextLevelsLoadTheirOwnLayoutsAndClocks() throws Exception {
        // Health 50 carries over; each level copies its own layout arrays and sets its clock and
        // exit x: 250 and 112 on level 2, 300 and 293 on level 3.
        play.health = 50;
        nextLevel();
        assertEquals(2, play.level);
        assertArrayEquals(play.hWallX2, play.hWallX);
        assertArrayEquals(play.doorY2, play.doorY);
        assertArrayEquals(play.enemyX2, play.enemyX);
        assertArrayEquals(play.keyX2, play.keyX);
        assertEquals(250, play.timeLeft);
        assertEquals(112, play.exitX);
        assertEquals(1, play.dark);
        assertEquals(50, play.health);

        nextLevel();
        assertEquals(3, play.level);
        assertArrayEquals(play.vWall1Y3, play.vWall1Y);
        assertArrayEquals(play.bulletX3, play.bulletX);
        assertArrayEquals(play.laserStartY2, play.laserStartY);
        assertArrayEquals(play.keyY3, play.keyY);
        assertEquals(300, play.timeLeft);
        assertEquals(293, play.exitX);
    }

    @Test
    public void theLevelThreeExitShowsTheWinTextAndEndsTheGameWithTheFinalScore() throws Exception {
        // With dark 0 and twelve kills the level 3 exit shows the win text at once, then within 60
        // frames hands over to the menu in state 10 with finalScore 4600 from a score of 4000.
        nextLevel();
        nextLevel();
        play.dark = 0;
        play.enemiesKilled = 12;
        play.score = 4000;
        play.bombs = 2;
        play.torchesTaken = 1;
        play.bullets = 3;
        Harness.place(play, 300, -244);
        Harness.frames(play, 1);
        assertTrue(Harness.shown().contains("Superbly done Jane!"));
        for (int i = 0; i < 60 && JaneBlonde_N60.screenState == JaneBlonde_N60.GAMERUNNING; i++) {
            Harness.frames(play, 1);
        }
        assertEquals(10, JaneBlonde_N60.screenState);
        assertSame(m.menuScreen, m.display.getCurrent());
        assertEquals(4600, play.finalScore);
    }

    @Test
    public void resetGameAfterALevelTwoGameRestoresLevelOne() throws Exception {
        // Reset after reaching level 2 and moving restores level 1's arrays, all six door states
        // to 1, clock 160, exit x 294, score 0, health 80, and player x 88 with no scroll.
        nextLevel();
        play.score = 900;
        Harness.place(play, 100, 0);
        play.resetGame();
        assertEquals(1, play.level);
        assertArrayEquals(play.hWallX1, play.hWallX);
        assertArrayEquals(play.doorX1, play.doorX);
        assertArrayEquals(play.enemyY1, play.enemyY);
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1}, play.doorStates);
        assertEquals(160, play.timeLeft);
        assertEquals(294, play.exitX);
        assertEquals(0, play.score);
        assertEquals(80, play.health);
        assertEquals(88, play.playerX);
        assertEquals(0, play.scrollX);
    }
}
