/*
 * Runs the scrolling top-down gameplay for three levels on a FullCanvas. Each unpaused paint both
 * draws a frame and advances the game one step, so world drawing, movement, collision and pickup
 * tests, timers and the HUD all happen inside paint, in that order. World objects live in parallel
 * x/y arrays in world space: the unsuffixed arrays are the live copies, filled from the level 1
 * tables by resetGame and from the level 2 or 3 tables by loadNextLevel, while separate state
 * arrays record what was collected or destroyed. keyPressed and keyReleased only set fields such
 * as direction, firing, paused and the bomb position, and the next paint acts on them. levelState
 * goes from play (0) to a score tally (1) when the exit has opened, to a briefing (2) after the
 * fire key loads the next level, and back to play on the next press; running out of time, health
 * or life leads to a game-over screen and endGame, which passes the score and the display to the
 * menu screen.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Gameplay canvas for levels 1-3.
 *
 * The player stays near the middle of the screen and the level scrolls
 * around her. Object coordinates are kept in world space and drawn at
 * worldX + scrollX / worldY + scrollY. The game advances one step per paint.
 */
final class PlayCanvas extends FullCanvas {

    /**
     * Advanced once per unpaused paint; every blink, animation and countdown in paint is keyed to
     * frameCount modulo some number, so they all stop while paused.
     */
    int frameCount;
    /**
     * Copy of score taken when the tally adds its points and again in endGame.
     */
    int finalScore;
    /**
     * Toggled by the right soft key or '#'. While set, paint draws only the PAUSED bar and most
     * keys do nothing.
     */
    boolean paused;
    /**
     * Owner that supplies the screen size, fonts, sounds, the menu screen and the display this
     * canvas hands control back to.
     */
    JaneBlonde_N60 midlet;
    int screenWidth;
    int screenHeight;
    /**
     * Per-level bonus added by the tally: 1000, 2000 or 3000 for levels 1, 2 and 3.
     */
    int bonus;
    /**
     * Tally multiplier that climbs from 0 to 100 in steps of 10. The advance key clears it when
     * leaving the briefing.
     */
    int bonusMultiplier;
    /**
     * Cycles 1 to 10 while any fire flag is set, giving the FIRE label five frames in each of two
     * colours.
     */
    int flashCounter;
    /**
     * Cycles 1 to 11 on the tally screen; values 1 to 5 draw the total in red, the rest in green.
     */
    int colorCounter;
    /**
     * Ranges from 80 down; it is also the pixel width of the red health bar, whose outline is 80
     * wide.
     */
    int health;
    int scrollX;              // Horizontal world scroll offset in pixels
    int scrollY;              // Vertical world scroll offset in pixels
    boolean moveLocked;       // While true the player sprite itself does not move on screen
    /**
     * Scratch result of the most recent pickup test; each loop overwrites it.
     */
    boolean hitFound;
    boolean enemyRightHit;    // Player is in the right-hand fire zone of an enemy
    boolean guardRightHit;    // Player is in the right-hand fire zone of a guard
    /**
     * True when the player is inside the 50 by 30 range of the first guard found by the guard
     * range loop.
     */
    boolean hitGuard;
    /**
     * Result of the bomb-over-door test, which marks a door for destruction.
     */
    boolean hitDoorB;
    boolean hitLife;
    boolean hitLaser;
    /**
     * Set when health reaches zero or a laser is touched. It triggers the death pose, whose timer
     * later zeroes timeLeft to end the level.
     */
    boolean playerDead;
    boolean exitHit;
    Image vWall1Image;
    Image vWallImage;
    Image hWallImage;
    Image floorImage;
    /**
     * Drawn at (0, 0) after the world and before the HUD text, over the full screen clip.
     */
    Image bgImage;
    Image doorImage;
    /**
     * Darkness overlay drawn centred on the player while dark is 1; its cut-out comes from the
     * image itself.
     */
    Image maskImage;
    /**
     * Obstacle tile. Its size is the collision rectangle for every block.
     */
    Image blockImage;
    /**
     * Shows both the lying bomb pickups and a placed bomb before it explodes; its size is also the
     * bomb probe in the door test.
     */
    Image explosiveImage;
    Image exitImage;
    /**
     * Besides being the standing front sprite, its size is the player's box in the blast,
     * fire-zone and blocking tests.
     */
    Image janeImage;
    Image janeDown1Image;
    Image janeDown2Image;
    Image janeBackImage;
    Image janeBack1Image;
    Image janeBack2Image;
    Image janeRightStandImage;
    Image janeRight1Image;
    Image janeRight2Image;
    Image janeLeft1Image;
    Image janeLeft2Image;
    Image janeLeft3Image;
    Image gun1Image;
    Image gadgetImage;
    Image torchImage;
    Image key3Image;
    Image gun2Image;
    Image gun3Image;
    Image lifeImage;
    /**
     * Its size is used as the enemy and guard box in every combat and blocking test, whichever
     * enemy image is drawn.
     */
    Image enemy1Image;
    Image enemy2Image;
    Image janeDeadImage;
    Image enemy5Image;
    Image enemy3Image;
    Image enemy4Image;
    Image enemy6Image;
    Image enemy7Image;
    Image gunBgImage;
    /**
     * fx1 to fx5 are the explosion frames, drawn in order centred on the bomb's point as bombTimer
     * climbs from 11 to 25.
     */
    Image fx1Image;
    Image fx2Image;
    Image fx3Image;
    Image fx4Image;
    Image fx5Image;
    /**
     * Larger overlay used instead of maskImage while a torch is lit.
     */
    Image torchMaskImage;
    Image bulletImage;
    Image bombIconImage;
    Image enemyPanelImage;
    Image key1Image;
    Image key2Image;
    /**
     * Muzzle image drawn next to the level 1 firing pose; its offset and layering depend on the
     * facing.
     */
    Image fireImage;
    /**
     * 1 from the moment the exit has finished opening until the tally has added its points. The
     * advance key waits for it to return to 0.
     */
    int scorePending;
    /**
     * downFrame and upFrame cycle 1 to 6 and hold each of two step images for three frames;
     * leftFrame and rightFrame cycle 1 to 4 across three images.
     */
    int downFrame;
    int upFrame;
    int leftFrame;
    int rightFrame;
    /**
     * Pose counters shared by all enemies. While a counter is between 1 and 10 the first image of
     * its pose is drawn and the counter advances; otherwise the second image is drawn.
     */
    int enemyLeftFrame;
    int enemyRightFrame;
    /**
     * Scratch value written into every enemyStates slot: 0 idle, 1 right zone, 2 left zone, 3 far
     * zone.
     */
    int enemyState;
    int enemyFarFrame;
    /**
     * Counts the frames of the death pose. Past 20 it resets and zeroes timeLeft.
     */
    int deathTimer;
    /**
     * Counts enemies switched to the dying state by a shot.
     */
    int enemyHits;
    /**
     * Step counter of a placed bomb, from 0 up to 26, that selects the pickup image, the explosion
     * frames, door removal and blast damage.
     */
    int bombTimer;
    /**
     * Frames since the current torch was lit. The torch goes out once the count has passed 200.
     */
    int torchTimer;
    /**
     * Frames the radar has been shown. It is shared by both gadgets and reset at 100.
     */
    int radarTimer;
    /**
     * Level clock. It drops by 1 every 15 frames until the exit opens, and reaching 0 moves paint
     * to the game-over branch.
     */
    int timeLeft;
    /**
     * 1 while a placed bomb is counting down or exploding.
     */
    byte bombActive;
    /**
     * 1 while a torch is lit, which widens the dark view window and swaps the mask.
     */
    byte torchOn;
    /**
     * Scratch flags for the wall, door and block collision loops, cleared again as each loop
     * breaks.
     */
    boolean hitBlock;
    boolean hitVWall;
    boolean hitDoor;
    boolean hitHWall;
    boolean hitVWall1;
    int score;
    /**
     * Guard equivalents of the enemy pose fields, used only while dark is 0.
     */
    int guardLeftFrame;
    int guardRightFrame;
    int guardState;
    int guardFarFrame;
    int guardHits;
    /**
     * Kill count shown in the HUD, set from level on every frame: 8, 11 or 12.
     */
    int enemyTarget;
    /**
     * Counts enemies and guards once their dying pose ends; the exit needs it to reach the level's
     * target.
     */
    int enemiesKilled;
    /**
     * Current level, 1 to 3. keyPressed raises it only after loadNextLevel has run.
     */
    byte level;
    /**
     * 0 while playing, 1 on the score tally, 2 on the next level's briefing.
     */
    byte levelState;
    /**
     * Set to 1 when the player stands on the exit with the conditions met. The exit then slides
     * and the clock stops.
     */
    byte exitOpening;
    /**
     * 1 from a successful fire press until the fire key is released. While it is set, enemies in a
     * fire zone are shot instead of firing back.
     */
    byte firing;
    /**
     * The lit view window. It is kept between frames: in the dark it is rebuilt each frame, and
     * once lit it grows from its last value.
     */
    int clipX;
    int clipY;
    int clipW;
    int clipH;
    /**
     * Live horizontal wall tiles, drawn with hWallImage at each (x, y) and tested against the
     * player every frame. Entries pair up by index with hWallY. The X1/Y1 tables hold level 1,
     * X2/Y2 level 2 and X3/Y3 level 3.
     */
    int[] hWallX;
    int[] hWallY;
    int[] hWallX1;
    int[] hWallY1;
    int[] hWallX2;
    int[] hWallY2;
    int[] hWallX3;
    int[] hWallY3;
    /**
     * Tiles of vWall1Image, the repeated vertical wall segments. The suffix scheme matches the
     * horizontal walls.
     */
    int[] vWall1X1;
    int[] vWall1Y1;
    int[] vWall1X;
    int[] vWall1Y;
    int[] vWall1X2;
    int[] vWall1Y2;
    int[] vWall1X3;
    int[] vWall1Y3;
    /**
     * Larger vertical wall pieces drawn with vWallImage.
     */
    int[] vWallX1;
    int[] vWallY1;
    int[] vWallX;
    int[] vWallY;
    int[] vWallX3;
    int[] vWallY3;
    int[] vWallX2;
    int[] vWallY2;
    /**
     * Door positions. A door blocks like a wall until a bomb destroys it.
     */
    int[] doorX1;
    int[] doorY1;
    int[] doorX;
    int[] doorY;
    int[] doorX2;
    int[] doorY2;
    int[] doorX3;
    int[] doorY3;
    /**
     * One slot per door: 1 standing, 2 marked by an overlapping bomb, 0 destroyed and moved away.
     * The six slots cover the largest door table.
     */
    int[] doorStates;
    /**
     * Small obstacle tiles that block movement exactly like walls.
     */
    int[] blockX1;
    int[] blockY1;
    int[] blockX;
    int[] blockY;
    int[] blockX2;
    int[] blockY2;
    int[] blockX3;
    int[] blockY3;
    /**
     * Bomb pickups that add to bombs when walked over.
     */
    int[] bombPickX1;
    int[] bombPickY1;
    int[] bombPickX;
    int[] bombPickY;
    int[] bombPickX2;
    int[] bombPickY2;
    int[] bombPickX3;
    int[] bombPickY3;
    /**
     * Health pickups, three per level.
     */
    int[] lifeX1;
    int[] lifeY1;
    int[] lifeX;
    int[] lifeY;
    int[] lifeX2;
    int[] lifeY2;
    int[] lifeX3;
    int[] lifeY3;
    /**
     * 1 while the matching health pickup is still in the level, 0 once taken.
     */
    byte[] lifeStates;
    int livesTaken;
    /**
     * World position of the placed bomb. The key handler subtracts the scroll, and after the blast
     * both are parked at -7000.
     */
    int bombX;
    int bombY;
    /**
     * One slot per bomb pickup. The seven slots cover the six used in levels 2 and 3.
     */
    byte[] bombPickStates;
    /**
     * Ammunition pickups: 10 in level 1, 14 in level 2 and 16 in level 3.
     */
    int[] bulletX1;
    int[] bulletY1;
    int[] bulletX;
    int[] bulletY;
    int[] bulletX2;
    int[] bulletY2;
    int[] bulletX3;
    int[] bulletY3;
    /**
     * One slot per ammunition pickup. Its 16 slots equal the level 3 count, the largest.
     */
    byte[] bulletStates;
    /**
     * Shots available; each successful fire press spends one.
     */
    int bullets;
    /**
     * Gadgets, two per level, that start the radar when collected.
     */
    int[] gadgetX1;
    int[] gadgetY1;
    int[] gadgetX;
    int[] gadgetY;
    int[] gadgetX2;
    int[] gadgetY2;
    int[] gadgetX3;
    int[] gadgetY3;
    /**
     * 1 lying in the level, 2 while its radar runs, 0 once spent.
     */
    byte[] gadgetStates;
    int gadgetsTaken;
    /**
     * Torch pickups, three per level, usable only while dark.
     */
    int[] torchX1;
    int[] torchY1;
    int[] torchX;
    int[] torchY;
    int[] torchX2;
    int[] torchY2;
    int[] torchX3;
    int[] torchY3;
    byte[] torchStates;
    int torchesTaken;
    /**
     * Enemy positions: 4, 5 and 6 in levels 1 to 3. They are active in the dark and in the light.
     */
    int[] enemyX1;
    int[] enemyY1;
    int[] enemyX;
    int[] enemyY;
    int[] enemyX2;
    int[] enemyY2;
    int[] enemyX3;
    int[] enemyY3;
    /**
     * 1 alive, 2 shot and showing the dying image, 0 removed and parked at -5000.
     */
    byte[] enemyLife;
    /**
     * Pose per enemy, written on frames that are multiples of 5 by updateEnemyStates.
     */
    int[] enemyStates;
    /**
     * Guard positions. Guards are drawn, block and fire only while dark is 0.
     */
    int[] guardX1;
    int[] guardY1;
    int[] guardX;
    int[] guardY;
    int[] guardX2;
    int[] guardY2;
    int[] guardX3;
    int[] guardY3;
    int[] guardLife;
    int[] guardStates;
    /**
     * Laser beams as line segments; start and end share the same y. The *1 tables belong to level
     * 1, and the *2 tables serve both levels 2 and 3.
     */
    int[] laserStartX1;
    int[] laserStartY1;
    int[] laserEndX1;
    int[] laserEndY1;
    int[] laserStartX;
    int[] laserStartY;
    int[] laserEndX;
    int[] laserEndY;
    int[] laserStartX2;
    int[] laserStartY2;
    int[] laserEndX2;
    int[] laserEndY2;
    /**
     * World position of the exit. The opening animation decreases exitX.
     */
    int exitX;
    int exitY;
    /**
     * Player direction code: 1 to 4 moving right, left, up or down; 5 to 8 standing with the same
     * facing; 9 to 12 the same facing after a collision pushback; 0 while dead.
     */
    int direction;
    /**
     * Cursor used while tiling the floor. floorY ends each frame back at 156.
     */
    int floorX;
    int floorY;
    /**
     * Player position on screen, not in the world. Objects are compared to it after adding the
     * scroll.
     */
    int playerX;
    int playerY;
    /**
     * Bombs carried. The '0' key spends one and the tally and endGame reward leftovers.
     */
    int bombs;
    /**
     * Key positions: one in level 1, two in level 2 and three in level 3. Collecting them all sets
     * dark to 0.
     */
    int[] keyX1;
    int[] keyY1;
    int[] keyX;
    int[] keyY;
    int[] keyX2;
    int[] keyY2;
    /**
     * 1 until the level's keys are taken. Dark mode narrows the view and shows gadgets, torches
     * and the mask, while lit mode brings in the guards and allows the exit to open.
     */
    byte dark;
    /**
     * Per-key flags for level 2 (1 present, 0 taken); both must be 0 before dark is cleared.
     */
    byte[] keyStates2;
    int[] keyX3;
    int[] keyY3;
    /**
     * Per-key flags for level 3; all three must be 0 before dark is cleared.
     */
    byte[] keyStates3;
    /**
     * Point list of a level 3 route; pathDir[i] gives the direction from point i to point i + 1.
     */
    int[] pathX;
    int[] pathY;
    char[] pathDir;
    /**
     * Distance already covered along the current path segment; it returns to 0 at each point.
     */
    int pathOffsetX;
    int pathOffsetY;
    /**
     * Index of the path segment being covered, from 0 to 28.
     */
    int pathIndex;
    /**
     * Frames spent on the exit after winning level 3; at 50 endGame runs.
     */
    int winTimer;
    /**
     * While set, it stops scrolling and sprite movement, the path stepping and the level 3 clock.
     */
    boolean pathStopped;
    /**
     * Frames the game-over text has been shown; after 80 endGame runs.
     */
    int gameOverTimer;
    boolean enemyLeftHit;
    boolean guardLeftHit;
    boolean enemyBlocked;
    boolean enemyFarHit;
    boolean guardFarHit;
    boolean blastHit;
    /**
     * Set by the fire-zone tests while an enemy is shooting at the player and cleared on frames
     * that are multiples of 3. Level 1 hides the sprite while it is set.
     */
    boolean underFire;

    /**
     * Sets up level 1: counters at their starting values, the live arrays and their level 1
     * originals from separate but identical literals, the level 2 and 3 tables, and state arrays
     * sized once for the largest level. It then loads every image and places the player.
     * loadNextLevel and resetGame rebuild the live arrays but reuse these state arrays, so no
     * level's position table may be longer than the matching state array, or the copy loops would
     * throw ArrayIndexOutOfBoundsException.
     */
    public PlayCanvas(JaneBlonde_N60 midlet) {
        bonus = 0;
        bonusMultiplier = 0;
        flashCounter = 0;
        colorCounter = 0;
        // Full health, which also fills the 80-pixel health bar.
        health = 80;
        scrollX = 0;
        scrollY = 0;
        scorePending = 0;
        downFrame = 1;
        upFrame = 1;
        leftFrame = 1;
        rightFrame = 1;
        enemyLeftFrame = 0;
        enemyRightFrame = 0;
        enemyState = 0;
        enemyFarFrame = 0;
        deathTimer = 0;
        bombTimer = 0;
        torchTimer = 0;
        radarTimer = 0;
        // 160 ticks at one tick per 15 frames gives level 1 2400 frames.
        timeLeft = 160;
        bombActive = 0;
        torchOn = 0;
        score = 0;
        guardLeftFrame = 0;
        guardRightFrame = 0;
        guardState = 0;
        guardFarFrame = 0;
        enemyTarget = 0;
        level = 1;
        levelState = 0;
        exitOpening = 0;
        firing = 0;
        // Live level 1 walls. They are their own literal, so writing to the live arrays never
        // changes the X1/Y1 tables that resetGame copies from.
        hWallX = new int[]{5, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 319, 63, 89, 115, 0, 7, 32, 57, 83, 5,
                9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247,
                273, 325, 72, 98, 124, 149, 220, 246, 272, 297, 323, 1, 27, 53, 79, 104, 175, 190, 216, 268, 294, 320,
                58, 84, 110, 171, 197, 223, 249, 1, 27, 52, 78, 104, 222, 247, 273, 299, 325, 41, 67, 99, 151, 203, 229,
                255, 281, -1, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 320, 109, 110};
        hWallY = new int[]{192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96,
                96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95,
                95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46,
                -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175,
                -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
                -218, -218, -218, 96, 96};
        // Level 1 originals. resetGame and loadNextLevel only read these, so they keep their
        // values across games.
        hWallX1 = new int[]{5, 9, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 294, 319, 63, 89, 115, 0, 7, 32, 57, 83, 5,
                9, 34, 60, 86, 112, 138, 164, 190, 216, 241, 267, 293, 169, 195, 221, 247, 272, 298, 169, 195, 221, 247,
                273, 325, 72, 98, 124, 149, 220, 246, 272, 297, 323, 1, 27, 53, 79, 104, 175, 190, 216, 268, 294, 320,
                58, 84, 110, 171, 197, 223, 249, 1, 27, 52, 78, 104, 222, 247, 273, 299, 325, 41, 67, 99, 151, 203, 229,
                255, 281, -1, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 320, 109};
        hWallY1 = new int[]{192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 141, 141, 141, 96, 96, 96,
                96, 96, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 141, 141, 141, 141, 141, 141, 95, 95, 95,
                95, 95, 95, 13, 13, 13, 13, -1, -1, -1, -1, -1, -27, -27, -27, -27, -27, -46, -46, -46, -46, -46, -46,
                -73, -73, -73, -92, -92, -92, -92, -124, -124, -124, -124, -124, -127, -127, -127, -127, -127, -175,
                -175, -175, -175, -175, -175, -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218,
                -218, -218, -218, 96};
        // Level 2 horizontal walls, copied into the live arrays by loadNextLevel when level 1
        // ends.
        hWallX2 = new int[]{5, 8, 34, 60, 86, 112, 138, 164, 190, 216, 242, 268, 293, 319, 40, 66, 91, 117, 143, -1, 7, 32,
                57, 83, -1, 26, 51, 104, 129, 46, 71, 41, 93, 119, 1, 13, 40, 65, 117, -1, 48, 76, 83, 109, -1, 8, 34,
                60, 86, 138, 164, 190, 216, 242, 267, 294, 320, 221, 247, 273, 325, 195, 272, 324, 187, 155, 187, 213,
                240, 264, 245, 270, 296, 322, 181, 207, 227, 253, 273, 325, 143, 169, 280, 293, 319, 135, 161, 186, 249,
                275, 249, 274, 222, 253, 305, 324};
        hWallY2 = new int[]{192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 143, 143, 143, 143, 143, 96,
                96, 96, 96, 96, 51, 51, 51, 51, 51, 6, 6, -39, -39, -39, -91, -91, -91, -91, -91, -145, -145, -175,
                -175, -175, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, -218, 142, 142, 142,
                142, 96, 96, 96, 51, 51, 51, 51, 51, 51, 5, 5, 5, 5, -42, -42, -42, -42, -42, -42, -91, -91, -100, -100,
                -100, -154, -154, -134, -139, -139, -139, -139, -181, -181, -181, -181};
        // Level 3 horizontal walls, copied in by loadNextLevel when level 2 ends.
        hWallX3 = new int[]{5, 8, 34, 60, 86, 111, 138, 164, 190, 216, 241, 267, 293, 319, -1, 8, 34, 60, 86, 112, 138, 164,
                190, 216, 242, 267, 319, 39, 65, 91, 117, 143, 169, 195, 272, 324, 3, 29, 55, 81, 131, 50, 76, 102, 128,
                204, 230, 256, 281, 146, 172, 254, 270, 296, 322, 45, 93, 119, 253, 272, 324, 45, 65, 117, 280, 293,
                319, -1, 48, 76, 83, 109, 135, 161, 186, 200, 249, 274, 221, 253, 305, 324, 272, 324};
        hWallY3 = new int[]{192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, 192, -218, -218, -218, -218,
                -218, -218, -218, -218, -218, -218, -218, -218, -218, 143, 143, 143, 143, 143, 143, 143, 141, 141, 96,
                96, 96, 96, 96, 52, 52, 52, 52, 51, 51, 51, 51, 10, 10, 5, 5, 5, 5, -40, -40, -40, -42, -42, -42, -91,
                -91, -91, -101, -101, -101, -145, -145, -175, -175, -175, -155, -155, -135, -135, -139, -139, -181,
                -181, -181, -181, 96, 96};
        // Level 1 has 43 of these tiles, the count that paint's level 1 drawing loop uses
        // directly.
        vWall1X1 = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345,
                345, 345, 345, 345, 345, 345, 136, 169, 175, 175, 130, 171, 171, 171, 171, 171, 93};
        vWall1Y1 = new int[]{146, 120, 95, 68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 146, 120, 95,
                69, 43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96, 95, -20, -46, -73, -118, -144,
                -170, -196, -218, -218};
        vWall1X = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345,
                345, 345, 345, 345, 345, 345, 136, 169, 175, 175, 130, 171, 171, 171, 171, 171, 93};
        vWall1Y = new int[]{146, 120, 95, 68, 43, 18, -8, -34, -59, -85, -111, -137, -162, -167, -193, -218, 146, 120, 95, 69,
                43, 18, -8, -34, -59, -85, -111, -137, -162, -188, -213, -218, 96, 95, -20, -46, -73, -118, -144, -170,
                -196, -218, -218};
        // Level 2 vertical wall tiles.
        vWall1X2 = new int[]{170, 170, 154, 154, 154, 154, 221, 221, 270, 270, 40, 142, 142, 142, 142, 181, 181, 181, 181,
                248, 248, 248, 248, 129, 129, 129, 129, 74, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 345, 181, 74};
        vWall1Y2 = new int[]{170, 143, 122, 96, 71, 52, 117, 96, 115, 96, -40, -26, -52, -78, -91, -26, 0, -26, -38, -63,
                -130, -155, -181, -112, -126, -152, -175, -172, 146, 121, 95, 69, 44, 18, -8, -33, -59, -85, -110, -137,
                -155, -167, -192, -218, 146, 121, 95, 69, 44, 18, -8, -33, -59, -85, -110, -136, -162, -187, -213, 13,
                -173};
        // Level 3 vertical wall tiles.
        vWall1X3 = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 345, 345, 345, 345, 345, 345,
                345, 345, 345, 345, 345, 345, 345, 345, 345, 39, 39, 154, 154, 154, 154, 270, 198, 198, 198, 198, 198,
                198, 198, 198, 198, 198, 142, 142, 142, 142, 248, 248, 248, 248, 248, 127, 72, 44, 44, 44, 44, 44, 199};
        vWall1Y3 = new int[]{146, 122, 95, 69, 43, 18, -8, -33, -59, -85, -111, -137, -155, -167, -193, -218, 146, 120, 95,
                69, 43, 18, -8, -33, -59, -85, -111, -136, -162, -87, -213, 169, 143, 122, 96, 71, 52, 96, 77, 51, 31,
                23, -1, -26, -62, -85, -112, -134, -26, -52, -78, -91, -41, -103, -129, -155, -181, -117, -172, 6, -20,
                -46, -72, -85, -47};
        // Level 1 has 7 large vertical pieces, the fixed count in paint's level 1 loop.
        vWallX1 = new int[]{-1, 345, 136, 169, 175, 130, 93};
        vWallY1 = new int[]{172, 172, 121, 121, -6, -47, -195};
        vWallX = new int[]{-1, 345, 136, 169, 175, 130, 93};
        vWallY = new int[]{172, 172, 121, 121, -6, -47, -195};
        // Level 3 has 11 large vertical pieces and level 2 has 10.
        vWallX3 = new int[]{-1, 345, 198, 270, 44, 142, 248, 248, 75, 129, 181};
        vWallY3 = new int[]{172, 172, 91, 122, 32, -10, -15, -99, -165, -175, -154};
        vWallX2 = new int[]{-1, 345, 142, 40, 74, 170, 181, 181, 248, 269};
        vWallY2 = new int[]{172, 172, -10, -13, -165, -217, 31, -155, -121, 122};
        // Four doors in level 1. Paint's level 1 loop draws exactly four door slots.
        doorX1 = new int[]{125, 177, 242, 299};
        doorY1 = new int[]{-175, -175, -46, 95};
        doorX = new int[]{125, 177, 242, 299};
        doorY = new int[]{-175, -175, -46, 95};
        // Six doors in level 2, which fill every doorStates slot.
        doorX2 = new int[]{299, 78, 299, 91, 22, 279};
        doorY2 = new int[]{142, 51, -42, -91, -145, -181};
        // Six doors in level 3.
        doorX3 = new int[]{107, 91, 22, 298, 298, 279};
        doorY3 = new int[]{96, -91, -146, 142, -42, -181};
        // All doors start standing.
        doorStates = new int[]{1, 1, 1, 1, 1, 1};
        // Level 1 obstacle tiles; paint draws and tests every entry of the live copy.
        blockX1 = new int[]{6, 16, 12, 6, 11, 17, 6, 11, 17, 4, 10, 15, 4, 9, 15, 4, 9, 15, 6, 16, 11, 6, -104, 16, 6, 11,
                16, 139, 149, 160, 139, 144, 149, 155, 160, 324, 335, 329, 324, 329, 335, 324, 330, 335, 180, 180, 190,
                201, 185, 196, 190, 201, 196, 17, 315, 223, 228, 233, 17, 250, 256, 261};
        blockY1 = new int[]{134, 134, 129, 123, 118, 123, 112, 107, 112, 85, 79, 85, 74, 68, 74, 63, 57, 63, -88, -88, -93,
                -99, 10, -99, -110, -115, -110, -201, -201, -201, -207, -212, -207, -213, -207, -119, -119, -125, -108,
                -114, -108, -97, -103, -97, 58, 64, 64, 64, 54, 54, 58, 58, 160, 18, -25, 15, 10, 15, -193, -165, -170,
                -165};
        blockX = new int[]{6, 16, 12, 6, 11, 17, 6, 11, 17, 4, 10, 15, 4, 9, 15, 4, 9, 15, 6, 16, 11, 6, -104, 16, 6, 11,
                16, 139, 149, 160, 139, 144, 149, 155, 160, 324, 335, 329, 324, 329, 335, 324, 330, 335, 180, 180, 190,
                201, 185, 196, 190, 201, 196, 17, 315, 223, 228, 233, 17, 250, 256, 261};
        blockY = new int[]{134, 134, 129, 123, 118, 123, 112, 107, 112, 85, 79, 85, 74, 68, 74, 63, 57, 63, -88, -88, -93,
                -99, 10, -99, -110, -115, -110, -201, -201, -201, -207, -212, -207, -213, -207, -119, -119, -125, -108,
                -114, -108, -97, -103, -97, 58, 64, 64, 64, 54, 54, 58, 58, 160, 18, -25, 15, 10, 15, -193, -165, -170,
                -165};
        // Level 2 obstacle tiles.
        blockX2 = new int[]{143, 154, 138, 138, 148, 159, 159, 9, 19, 30, 9, 14, 25, 30, 177, 198, 182, 193, 177, 187, 198,
                314, 314, 325, 335, 335, 330, 319, 330, 324, 335, 324, 329, 335, 324, 329, 335, 187, 192, 198, 187, 192,
                198, 187, 193, 198, 187, 192, 198, 187, 192, 198, 187, 193, 198, 325, 330, 336, 325, 330, 336, 325, 331,
                336, 327, 332, 338, 327, 332, 337, 327, 332, 338};
        blockY2 = new int[]{155, 154, 159, 165, 165, 165, 159, -73, -73, -73, -79, -84, -85, -79, -209, -209, -213, -214,
                -203, -203, -203, -207, -200, -201, -201, -207, -212, -211, -151, -145, -145, -156, -161, 156, -167,
                -173, -167, -36, -41, -36, -25, -30, -25, -25, -14, -19, -13, 19, 14, 19, 30, 25, 30, 41, 35, 41, 20,
                15, 20, 31, 26, 31, 43, 37, 43, 152, 147, 152, 164, 158, 163, 174, 169, 174};
        // Level 3 obstacle tiles.
        blockX3 = new int[]{327, 338, 333, 327, 332, 338, 327, 332, 338, 325, 331, 336, 325, 330, 336, 325, 330, 336, 324,
                330, 335, 324, 329, 335, 324, 329, 335, 53, 63, 74, 58, 69, 53, 74, 65, 71, 81, 86, 66, 76, 85};
        blockY3 = new int[]{174, 174, 168, 163, 158, 163, 152, 146, 152, 42, 36, 42, 31, 26, 31, 20, 14, 20, -145, -151,
                -145, -156, -162, -156, -167, -173, -167, -135, -134, -134, -145, -146, -141, -140, -40, -40, -40, -40,
                -29, -29, -29};
        // Four bomb pickups in level 1, the fixed count in paint's level 1 loop.
        bombPickX1 = new int[]{38, 82, 243, 90};
        bombPickY1 = new int[]{-194, -49, -24, 167};
        bombPickX = new int[]{38, 82, 243, 90};
        bombPickY = new int[]{-194, -49, -24, 167};
        // Six bomb pickups each in levels 2 and 3.
        bombPickX2 = new int[]{75, 26, 318, 96, 155, 282};
        bombPickY2 = new int[]{172, -52, 117, -14, -57, -63};
        bombPickX3 = new int[]{20, 113, 15, 167, 295, 320};
        bombPickY3 = new int[]{175, 170, 8, -16, -69, -195};
        // Level 1 health pickups; paint's level 1 loop draws exactly three.
        lifeX1 = new int[]{243, 45, 196};
        lifeY1 = new int[]{118, -52, -118};
        lifeX = new int[]{243, 45, 196};
        lifeY = new int[]{118, -52, -118};
        lifeX2 = new int[]{223, 219, 300};
        lifeY2 = new int[]{75, -94, -159};
        lifeX3 = new int[]{271, 63, 50};
        lifeY3 = new int[]{170, 6, -188};
        // All three health pickups start available.
        lifeStates = new byte[]{1, 1, 1};
        livesTaken = 0;
        bombX = 0;
        bombY = 0;
        // Every bomb pickup slot starts present.
        bombPickStates = new byte[]{1, 1, 1, 1, 1, 1, 1};
        // Level 1 ammunition pickups.
        bulletX1 = new int[]{256, 26, 220, 135, 289, 143, 248, 130, 42, 198};
        bulletY1 = new int[]{-197, -150, -150, -108, -75, -11, 29, 74, 124, 120};
        bulletX = new int[]{256, 26, 220, 135, 289, 143, 248, 130, 42, 198};
        bulletY = new int[]{-197, -150, -150, -108, -75, -11, 29, 74, 124, 120};
        bulletX2 = new int[]{130, 252, 204, 47, 229, 222, 93, 308, 265, 142, 88, 116, 167, 159};
        bulletY2 = new int[]{79, 174, 121, 30, 22, -60, -125, -116, -159, -194, -65, 173, -112, 9};
        bulletX3 = new int[]{195, 255, 229, 25, 318, 152, 222, 14, 94, 176, 272, 218, 23, 168, 297, 122};
        bulletY3 = new int[]{168, 164, 111, 72, 67, 32, -46, -102, -115, -83, -117, -157, -193, -175, 32, -62};
        // Every ammunition slot starts present.
        bulletStates = new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        bullets = 0;
        // Two gadgets per level; paint draws exactly two.
        gadgetX1 = new int[]{143, 195};
        gadgetY1 = new int[]{-148, -23};
        gadgetX = new int[]{143, 195};
        gadgetY = new int[]{-148, -23};
        gadgetX2 = new int[]{276, 210};
        gadgetY2 = new int[]{27, -116};
        gadgetX3 = new int[]{167, 266};
        gadgetY3 = new int[]{33, -72};
        // Both gadgets start lying in the level.
        gadgetStates = new byte[]{1, 1};
        gadgetsTaken = 0;
        // Three torches per level; paint draws and tests exactly three.
        torchX1 = new int[]{34, 91, 231};
        torchY1 = new int[]{10, -143, -195};
        torchX = new int[]{34, 91, 231};
        torchY = new int[]{10, -143, -195};
        torchX2 = new int[]{65, 235, 198};
        torchY2 = new int[]{-62, -15, -174};
        torchX3 = new int[]{96, 217, 247};
        torchY3 = new int[]{9, -68, -196};
        torchStates = new byte[]{1, 1, 1};
        torchesTaken = 0;
        // Four enemies in level 1; the loops use the live array's length.
        enemyX1 = new int[]{222, 216, 29, 154};
        enemyY1 = new int[]{64, -77, -104, -200};
        enemyX = new int[]{222, 216, 29, 154};
        enemyY = new int[]{64, -77, -104, -200};
        // Five enemies in level 2 and six in level 3.
        enemyX2 = new int[]{74, 94, 54, 268, 292};
        enemyY2 = new int[]{-24, -147, -202, -210, 113};
        enemyX3 = new int[]{295, 172, 16, 68, 155, 196};
        enemyY3 = new int[]{160, 61, -59, -69, -124, -184};
        // Every enemy starts alive.
        enemyLife = new byte[]{1, 1, 1, 1, 1, 1};
        enemyStates = new int[]{0, 0, 0, 0, 0, 0};
        // Four guards in level 1 and six each in levels 2 and 3.
        guardX1 = new int[]{103, 82, 284, 317};
        guardY1 = new int[]{-103, -10, 18, -160};
        guardX = new int[]{103, 82, 284, 317};
        guardY = new int[]{-103, -10, 18, -160};
        guardX2 = new int[]{120, 112, 142, 333, 191, 240};
        guardY2 = new int[]{114, -69, -128, -77, -11, 96};
        guardX3 = new int[]{84, 19, 323, 105, 222, 66};
        guardY3 = new int[]{161, 121, -78, -200, 0, 23};
        // Every guard starts alive.
        guardLife = new int[]{1, 1, 1, 1, 1, 1};
        guardStates = new int[]{0, 0, 0, 0, 0, 0};
        // Level 1 beams: four 4-pixel-spaced lines from x 322 to 346, and four from 306 to 345.
        laserStartX1 = new int[]{322, 322, 322, 322, 306, 306, 306, 306};
        laserStartY1 = new int[]{142, 146, 150, 154, -174, -170, -166, -162};
        laserEndX1 = new int[]{346, 346, 346, 346, 345, 345, 345, 345};
        laserEndY1 = new int[]{142, 146, 150, 154, -174, -170, -166, -162};
        laserStartX = new int[]{322, 322, 322, 322, 306, 306, 306, 306};
        laserStartY = new int[]{142, 146, 150, 154, -174, -170, -166, -162};
        laserEndX = new int[]{346, 346, 346, 346, 345, 345, 345, 345};
        laserEndY = new int[]{142, 146, 150, 154, -174, -170, -166, -162};
        // Level 2 beams, also loaded for level 3.
        laserStartX2 = new int[]{252, 252, 252, 252, 298, 298, 298, 298};
        laserStartY2 = new int[]{-98, -94, -90, -86, 95, 99, 103, 107};
        laserEndX2 = new int[]{280, 280, 280, 280, 325, 325, 325, 325};
        laserEndY2 = new int[]{-98, -94, -90, -86, 95, 99, 103, 107};
        // Level 1 exit. When opening it slides left to x 268.
        exitX = 294;
        exitY = -218;
        direction = 0;
        // Floor tiling starts at y 156 and works upward.
        floorY = 156;
        // The single level 1 key.
        keyX1 = new int[]{107};
        keyY1 = new int[]{-188};
        keyX = new int[]{107};
        keyY = new int[]{-188};
        // Level 2 keys, drawn with two different images.
        keyX2 = new int[]{303, 28};
        keyY2 = new int[]{123, -170};
        // Each level starts dark.
        dark = 1;
        keyStates2 = new byte[]{1, 1};
        // Level 3 keys.
        keyX3 = new int[]{26, 303, 300};
        keyY3 = new int[]{-173, -20, 121};
        keyStates3 = new byte[]{1, 1, 1};
        // 30 points form 29 segments. Each segment must be an even number of pixels long, because
        // the offset moves by 2 and the step test looks for exact equality. The first segment goes
        // up from y 164 to 120, 44 pixels in 22 frames.
        pathX = new int[]{18, 18, 116, 116, 20, 20, 36, 36, 152, 152, 196, 196, 236, 236, 316, 316, 240, 240, 66, 240, 240,
                316, 316, 236, 236, 196, 196, 210, 210, 300};
        pathY = new int[]{164, 120, 120, 70, 70, -110, -110, -200, -200, -190, -190, -162, -162, 26, 26, 70, 70, 166, 166,
                166, 70, 70, 26, 26, -162, -162, -190, -190, -204, -204};
        pathDir = new char[]{'u', 'r', 'u', 'l', 'u', 'r', 'u', 'r', 'd', 'r', 'd', 'r', 'd', 'r', 'd', 'l', 'd', 'l', 'r',
                'u', 'r', 'u', 'l', 'u', 'l', 'u', 'r', 'u', 'r'};
        pathOffsetX = 0;
        pathOffsetY = 0;
        winTimer = 0;
        pathStopped = false;
        gameOverTimer = 0;
        enemyBlocked = false;
        enemyFarHit = false;
        underFire = false;
        this.midlet = midlet;
        // The screen size is read once here. The start position, centre lines, clip limits and HUD
        // layout all derive from it.
        screenWidth = midlet.screenWidth;
        screenHeight = midlet.screenHeight;
        // Start facing up (standing)
        direction = 7;

        // Every image loads inside one try block, in this order. If one fails, it and every image
        // after it stay null, and only a message is printed.
        try {
            fireImage = Image.createImage("/fire.png");
            vWall1Image = Image.createImage("/vwall1.png");
            System.out.println("Image1");
            vWallImage = Image.createImage("/vwall.png");
            System.out.println("Image2");
            hWallImage = Image.createImage("/hwall.png");
            System.out.println("Image3");
            floorImage = Image.createImage("/Flr.png");
            System.out.println("Image4");
            bgImage = Image.createImage("/bg.png");
            System.out.println("Image5");
            doorImage = Image.createImage("/DOOR.png");
            System.out.println("Image6");
            maskImage = Image.createImage("/M3.png");
            System.out.println("Image7");
            janeImage = Image.createImage("/J.png");
            System.out.println("Image8");
            janeDown1Image = Image.createImage("/J1.png");
            System.out.println("Image9");
            janeDown2Image = Image.createImage("/J2.png");
            System.out.println("Image10");
            janeBackImage = Image.createImage("/JBACK.png");
            System.out.println("Image11");
            janeBack2Image = Image.createImage("/JB2.png");
            System.out.println("Image13");
            blockImage = Image.createImage("/wk.png");
            System.out.println("Image14");
            explosiveImage = Image.createImage("/expo1.png");
            System.out.println("Image15");
            janeLeft1Image = Image.createImage("/JL1.png");
            System.out.println("Image16");
            janeLeft2Image = Image.createImage("/JL2.png");
            System.out.println("Image17");
            janeLeft3Image = Image.createImage("/JL3.png");
            System.out.println("Image18");
            janeRightStandImage = Image.createImage("/jrstand.png");
            System.out.println("Image19");
            janeRight1Image = Image.createImage("/JR1.png");
            System.out.println("Image20");
            janeRight2Image = Image.createImage("/JR2.png");
            System.out.println("Image21");
            janeDeadImage = Image.createImage("/j5.png");
            System.out.println("Image22");
            gun1Image = Image.createImage("/G1.png");
            System.out.println("Image23");
            Image.createImage("/NG.png");
            gadgetImage = Image.createImage("/A1.png");
            System.out.println("Image24");
            torchImage = Image.createImage("/T1.png");
            System.out.println("Image25");
            enemy1Image = Image.createImage("/Y1.png");
            System.out.println("Image 26");
            enemy2Image = Image.createImage("/Y2.png");
            System.out.println("Image 27");
            enemy3Image = Image.createImage("/Y3.png");
            System.out.println("Image 28");
            enemy4Image = Image.createImage("/Y4.png");
            System.out.println("Image 29");
            enemy6Image = Image.createImage("/Y6.png");
            System.out.println("Image 30");
            enemy7Image = Image.createImage("/Y7.png");
            System.out.println("Image 31");
            enemy5Image = Image.createImage("/Y5.png");
            System.out.println("Image32");
            key3Image = Image.createImage("/K3.png");
            System.out.println("Image33");
            exitImage = Image.createImage("/exit.png");
            System.out.println("Image34");
            janeBack1Image = Image.createImage("/JB1.png");
            System.out.println("Image12");
            gunBgImage = Image.createImage("/gunbg.png");
            System.out.println("Image35");
            Image.createImage("/gunbg1.png");
            System.out.println("Image1236");
            gun2Image = Image.createImage("/G2.png");
            System.out.println("Image1237");
            gun3Image = Image.createImage("/G3.png");
            System.out.println("Image1238");
            fx1Image = Image.createImage("/FX1.png");
            System.out.println("Image1239");
            fx2Image = Image.createImage("/FX2.png");
            System.out.println("Image1240");
            fx3Image = Image.createImage("/FX3.png");
            System.out.println("Image1241");
            fx4Image = Image.createImage("/FX4.png");
            System.out.println("Image1242");
            fx5Image = Image.createImage("/FX5.png");
            System.out.println("Image1243");
            lifeImage = Image.createImage("/life.png");
            System.out.println("Image1245");
            torchMaskImage = Image.createImage("/M4.png");
            System.out.println("Image1246");
            bulletImage = Image.createImage("/bullet.png");
            System.out.println("Image1247");
            bombIconImage = Image.createImage("/bombz.png");
            System.out.println("Image1248");
            enemyPanelImage = Image.createImage("/enepan.png");
            System.out.println("Image1249");
            key1Image = Image.createImage("/K1.png");
            System.out.println("Image1250");
            key2Image = Image.createImage("/K2.png");
            System.out.println("Image1251");
        } catch (Exception e) {
            System.out.println("Error in image loading" + e);
        }

        // Player starts at the horizontal center, slightly above vertical center.
        playerX = screenWidth / 2;
        // 18 above centre is 8 above the screenHeight / 2 - 10 line where vertical scrolling takes
        // over; two 4-pixel steps down reach that line.
        playerY = screenHeight / 2 - 18;
    }

    /**
     * Tests five points of a fixed 6 by 4 box at (mx, my) — its four corners and the point (3, 2)
     * inside it — against the target image's rectangle at (tx, ty), edges included. Only the
     * target's size is read; graphics and mover are not. For a target 26 wide and 5 high at (100,
     * 50), a box at (95, 52) misses with its left corners at 95, but its right corner at 101 is
     * inside, so the result is true.
     */
    public final boolean hitsWall(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 6 >= tx && mx + 6 <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 6 >= tx && mx + 6 <= tx + width && my + 4 >= ty && my + 4 <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + 4 >= ty && my + 4 <= ty + height) {
            hit = true;
        } else if (mx + 3 >= tx && mx + 3 <= tx + width && my + 2 >= ty && my + 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Body identical to hitsWall: a fixed 6 by 4 probe against the door image's rectangle. Paint
     * calls it with the player's feet point (playerX, playerY + 43), so keeping the two in step
     * keeps doors exactly as solid as walls.
     */
    public final boolean hitsDoor(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 6 >= tx && mx + 6 <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 6 >= tx && mx + 6 <= tx + width && my + 4 >= ty && my + 4 <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + 4 >= ty && my + 4 <= ty + height) {
            hit = true;
        } else if (mx + 3 >= tx && mx + 3 <= tx + width && my + 2 >= ty && my + 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Full-size five-point test like overlaps: the mover's image size defines the probe, tested at
     * its corners and integer centre against the target rectangle. Paint passes a door as target
     * and the bomb's screen point as mover, so a door touched by any of those points gets marked
     * for the blast.
     */
    public final boolean bombHitsDoor(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + moverWidth >= tx && mx + moverWidth <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + moverWidth >= tx && mx + moverWidth <= tx + width && my + moverHeight >= ty
                && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + moverHeight >= ty && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx + moverWidth / 2 >= tx && mx + moverWidth / 2 <= tx + width && my + moverHeight / 2 >= ty
                && my + moverHeight / 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Moves the target rectangle 5 pixels down and uses a wider 8 by 4 probe with its inner point
     * at (4, 2). Paint passes each wall's y minus 5, which cancels the shift, so the rectangle
     * lines up with where the tile is drawn.
     */
    public final boolean hitsVerticalWall(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int top = ty + 5;
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= top && my <= top + height) {
            hit = true;
        } else if (mx + 8 >= tx && mx + 8 <= tx + width && my >= top && my <= top + height) {
            hit = true;
        } else if (mx + 8 >= tx && mx + 8 <= tx + width && my + 4 >= top && my + 4 <= top + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + 4 >= top && my + 4 <= top + height) {
            hit = true;
        } else if (mx + 4 >= tx && mx + 4 <= tx + width && my + 2 >= top && my + 2 <= top + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Moves the probe 30 pixels left of and above (mx, my). The probe is the mover's height and
     * its width minus 4. Paint passes the player's box as target and the centre-anchored bomb
     * point as mover. With a 60 by 60 explosion image at a bomb point of (100, 80), the probe
     * spans x 70 to 126 and y 50 to 110.
     */
    public final boolean inBlast(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        int left = mx - 30;
        int top = my - 30;
        int probeWidth = moverWidth - 4;
        boolean hit;
        if (left >= tx && left <= tx + width && top >= ty && top <= ty + height) {
            hit = true;
        } else if (left + probeWidth >= tx && left + probeWidth <= tx + width && top >= ty && top <= ty + height) {
            hit = true;
        } else if (left + probeWidth >= tx && left + probeWidth <= tx + width && top + moverHeight >= ty
                && top + moverHeight <= ty + height) {
            hit = true;
        } else if (left >= tx && left <= tx + width && top + moverHeight >= ty && top + moverHeight <= ty + height) {
            hit = true;
        } else if (left + probeWidth / 2 >= tx && left + probeWidth / 2 <= tx + width && top + moverHeight / 2 >= ty
                && top + moverHeight / 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * The target rectangle is a fixed 10 pixels wide and the target image's height; the probe is
     * 10 wide and the mover's height, with its inner point at (5, height / 2). Paint adds 10 to
     * the exit's x, so only a strip starting 10 pixels into the exit image counts.
     */
    public final boolean atExit(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int height = target.getHeight();
        int moverHeight = mover.getHeight();
        boolean hit;
        if (mx >= tx && mx <= tx + 10 && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 10 >= tx && mx + 10 <= tx + 10 && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + 10 >= tx && mx + 10 <= tx + 10 && my + moverHeight >= ty && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + 10 && my + moverHeight >= ty && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + 10 && my + moverHeight / 2 >= ty && my + moverHeight / 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Tests a 5 by 10 probe against a strip 24 pixels wide and zero pixels high at (tx, ty). With
     * zero height a point matches only when its y equals ty exactly, so a hit needs my to be ty,
     * ty - 5 or ty - 10 while the probe's x value at that height lies between tx and tx + 24.
     * Neither image is read.
     */
    public final boolean onLaser(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        boolean hit;
        if (mx >= tx && mx <= tx + 24 && my >= ty && my <= ty + 0) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + 24 && my >= ty && my <= ty + 0) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + 24 && my + 10 >= ty && my + 10 <= ty + 0) {
            hit = true;
        } else if (mx >= tx && mx <= tx + 24 && my + 10 >= ty && my + 10 <= ty + 0) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + 24 && my + 5 >= ty && my + 5 <= ty + 0) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * General five-point test in which both sizes come from the images: the corners and integer
     * centre of the mover's box against the target's box, edges included. A target small enough to
     * fall between the five points is not reported.
     */
    public final boolean overlaps(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + moverWidth >= tx && mx + moverWidth <= tx + width && my >= ty && my <= ty + height) {
            hit = true;
        } else if (mx + moverWidth >= tx && mx + moverWidth <= tx + width && my + moverHeight >= ty
                && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + moverHeight >= ty && my + moverHeight <= ty + height) {
            hit = true;
        } else if (mx + moverWidth / 2 >= tx && mx + moverWidth / 2 <= tx + width && my + moverHeight / 2 >= ty
                && my + moverHeight / 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Pickup probe: a fixed 5 by 10 box whose top is 4 pixels below my, tested at its corners and
     * at (2, 5) against the item image's rectangle.
     */
    public final boolean picksUp(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int top = my + 4;
        boolean hit;
        if (mx >= tx && mx <= tx + width && top >= ty && top <= ty + height) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + width && top >= ty && top <= ty + height) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + width && top + 10 >= ty && top + 10 <= ty + height) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && top + 10 >= ty && top + 10 <= ty + height) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + width && top + 5 >= ty && top + 5 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * The rectangle is the gadget image's width by a fixed 10 pixels high. The probe is the same 5
     * by 10 box as in picksUp but without the 4-pixel drop, so the player must be level with the
     * gadget's top band.
     */
    public final boolean picksUpGadget(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        boolean hit;
        if (mx >= tx && mx <= tx + width && my >= ty && my <= ty + 10) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + width && my >= ty && my <= ty + 10) {
            hit = true;
        } else if (mx + 5 >= tx && mx + 5 <= tx + width && my + 10 >= ty && my + 10 <= ty + 10) {
            hit = true;
        } else if (mx >= tx && mx <= tx + width && my + 10 >= ty && my + 10 <= ty + 10) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + width && my + 5 >= ty && my + 5 <= ty + 10) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Fixed 50 by 30 zone at (tx, ty). The probe is the mover's height and 20 pixels wider than
     * the mover, tested at its corners and centre.
     */
    public final boolean inGuardRange(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        int probeWidth = moverWidth + 20;
        boolean hit;
        if (mx >= tx && mx <= tx + 50 && my >= ty && my <= ty + 30) {
            hit = true;
        } else if (mx + probeWidth >= tx && mx + probeWidth <= tx + 50 && my >= ty && my <= ty + 30) {
            hit = true;
        } else if (mx + probeWidth >= tx && mx + probeWidth <= tx + 50 && my + moverHeight >= ty && my + moverHeight <= ty + 30) {
            hit = true;
        } else if (mx >= tx && mx <= tx + 50 && my + moverHeight >= ty && my + moverHeight <= ty + 30) {
            hit = true;
        } else if (mx + probeWidth / 2 >= tx && mx + probeWidth / 2 <= tx + 50 && my + moverHeight / 2 >= ty
                && my + moverHeight / 2 <= ty + 30) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * The zone is 20 pixels wide and the target's height at (tx, ty). The probe is a 3 by 10 box
     * starting 3 pixels right of mx. Paint passes the player's box at (playerX - 8, playerY + 25)
     * as target and each enemy's screen point as mover, so the method asks whether a narrow strip
     * of the enemy touches the player.
     */
    public final boolean blockedByEnemy(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int height = target.getHeight();
        int left = mx + 3;
        boolean hit;
        if (left >= tx && left <= tx + 20 && my >= ty && my <= ty + height) {
            hit = true;
        } else if (left + 3 >= tx && left + 3 <= tx + 20 && my >= ty && my <= ty + height) {
            hit = true;
        } else if (left + 3 >= tx && left + 3 <= tx + 20 && my + 10 >= ty && my + 10 <= ty + height) {
            hit = true;
        } else if (left >= tx && left <= tx + 20 && my + 10 >= ty && my + 10 <= ty + height) {
            hit = true;
        } else if (left + 1 >= tx && left + 1 <= tx + 20 && my + 5 >= ty && my + 5 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * The zone starts 5 below ty, is the mover's width plus 20 wide and the target's height minus
     * 12 high. The probe is 2 wide, starts 5 below my and is the mover's height minus 10 high.
     * With a 20 by 40 target and a 15 by 30 mover at (0, 0), the zone covers x 0 to 35 and y 5 to
     * 33, and the probe covers y 5 to 25.
     */
    public final boolean inRightFireZone(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        int zoneWidth = moverWidth + 20;
        int zoneHeight = height - 12;
        int zoneTop = ty + 5;
        int probeHeight = moverHeight - 10;
        int top = my + 5;
        boolean hit;
        if (mx >= tx && mx <= tx + zoneWidth && top >= zoneTop && top <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + zoneWidth && top >= zoneTop && top <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + zoneWidth && top + probeHeight >= zoneTop
                && top + probeHeight <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx >= tx && mx <= tx + zoneWidth && top + probeHeight >= zoneTop && top + probeHeight <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 1 >= tx && mx + 1 <= tx + zoneWidth && top + probeHeight / 2 >= zoneTop
                && top + probeHeight / 2 <= zoneTop + zoneHeight) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * Same body as inRightFireZone. Paint places the player box at playerX - 25 for this call and
     * at playerX + 5 for the right zone, and that offset is all that makes the two zones differ.
     */
    public final boolean inLeftFireZone(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        int zoneWidth = moverWidth + 20;
        int zoneHeight = height - 12;
        int zoneTop = ty + 5;
        int probeHeight = moverHeight - 10;
        int top = my + 5;
        boolean hit;
        if (mx >= tx && mx <= tx + zoneWidth && top >= zoneTop && top <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + zoneWidth && top >= zoneTop && top <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 2 >= tx && mx + 2 <= tx + zoneWidth && top + probeHeight >= zoneTop
                && top + probeHeight <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx >= tx && mx <= tx + zoneWidth && top + probeHeight >= zoneTop && top + probeHeight <= zoneTop + zoneHeight) {
            hit = true;
        } else if (mx + 1 >= tx && mx + 1 <= tx + zoneWidth && top + probeHeight / 2 >= zoneTop
                && top + probeHeight / 2 <= zoneTop + zoneHeight) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * The zone is the target image's size moved 23 pixels right. The probe starts 2 left of mx and
     * 10 below my, is the mover's height and 5 pixels wider than the mover, and is tested at its
     * corners and integer centre.
     */
    public final boolean inFarFireZone(Graphics graphics, Image target, Image mover, int tx, int ty, int mx, int my) {
        int width = target.getWidth();
        int height = target.getHeight();
        int moverWidth = mover.getWidth();
        int moverHeight = mover.getHeight();
        int left = tx + 23;
        int x = mx - 2;
        int y = my + 10;
        int probeWidth = moverWidth + 5;
        boolean hit;
        if (x >= left && x <= left + width && y >= ty && y <= ty + height) {
            hit = true;
        } else if (x + probeWidth >= left && x + probeWidth <= left + width && y >= ty && y <= ty + height) {
            hit = true;
        } else if (x + probeWidth >= left && x + probeWidth <= left + width && y + moverHeight >= ty
                && y + moverHeight <= ty + height) {
            hit = true;
        } else if (x >= left && x <= left + width && y + moverHeight >= ty && y + moverHeight <= ty + height) {
            hit = true;
        } else if (x + probeWidth / 2 >= left && x + probeWidth / 2 <= left + width && y + moverHeight / 2 >= ty
                && y + moverHeight / 2 <= ty + height) {
            hit = true;
        } else {
            hit = false;
        }
        return hit;
    }

    /**
     * On frames whose count is a multiple of 5, writes one pose into the slot of every current
     * enemy. The pose comes from the shared flags in priority order: far (3), right (1), left (2),
     * otherwise idle (0). Every enemy therefore shows the same pose. Paint sets those flags in its
     * fire-zone tests after drawing the enemies, so the pose reflects the previous frame's tests.
     * Each value written is also printed.
     */
    public final void updateEnemyStates() {
        if (frameCount % 5 == 0) {
            for (int i = 0; i < enemyX.length; i++) {
                if (enemyFarHit) {
                    enemyState = 3;
                } else if (enemyRightHit) {
                    enemyState = 1;
                } else if (enemyLeftHit) {
                    enemyState = 2;
                } else {
                    enemyState = 0;
                }
                System.out.println(enemyState);
                enemyStates[i] = enemyState;
            }
        }
    }

    /**
     * Same as updateEnemyStates, for guards, using the guard flags.
     */
    public final void updateGuardStates() {
        // Paint calls this only while dark is 0, so guard poses freeze while the level is dark.
        if (frameCount % 5 == 0) {
            for (int i = 0; i < guardX.length; i++) {
                if (guardFarHit) {
                    guardState = 3;
                } else if (guardRightHit) {
                    guardState = 1;
                } else if (guardLeftHit) {
                    guardState = 2;
                } else {
                    guardState = 0;
                }
                System.out.println(guardState);
                guardStates[i] = guardState;
            }
        }
    }

    /**
     * Restores a fresh level 1: counters and flags go back to their starting values, new live
     * arrays are built from the level 1 tables, and every state slot used by level 1 is marked
     * present. direction ends at 7 and the player at the start spot, matching the constructor.
     * keyStates2 and keyStates3 are left alone, since loadNextLevel refills them before level 2 or
     * 3 uses them.
     */
    public final void resetGame() {
        health = 80;
        finalScore = 0;
        score = 0;
        bonus = 0;
        scrollX = 0;
        scrollY = 0;
        moveLocked = false;
        hitFound = false;
        enemyRightHit = false;
        guardRightHit = false;
        hitGuard = false;
        hitDoorB = false;
        hitLife = false;
        hitLaser = false;
        playerDead = false;
        exitHit = false;
        downFrame = 1;
        upFrame = 1;
        leftFrame = 1;
        rightFrame = 1;
        enemyLeftFrame = 0;
        enemyRightFrame = 0;
        enemyState = 0;
        enemyFarFrame = 0;
        deathTimer = 0;
        enemyHits = 0;
        bombTimer = 0;
        torchTimer = 0;
        radarTimer = 0;
        timeLeft = 160;
        bombActive = 0;
        torchOn = 0;
        score = 0;
        guardLeftFrame = 0;
        guardRightFrame = 0;
        guardState = 0;
        guardFarFrame = 0;
        guardHits = 0;
        enemyTarget = 0;
        enemiesKilled = 0;
        level = 1;
        levelState = 0;
        exitOpening = 0;
        firing = 0;
        clipX = 0;
        clipY = 0;
        clipW = 0;
        clipH = 0;
        bombX = 0;
        bombY = 0;
        bullets = 0;
        gadgetsTaken = 0;
        torchesTaken = 0;
        exitX = 294;
        exitY = -218;
        direction = 0;
        floorX = 0;
        floorY = 156;
        playerX = 0;
        playerY = 0;
        bombs = 0;
        dark = 1;
        pathOffsetX = 0;
        pathOffsetY = 0;
        pathIndex = 0;
        winTimer = 0;
        pathStopped = false;
        gameOverTimer = 0;
        pathOffsetX = 0;
        pathOffsetY = 0;
        pathIndex = 0;
        winTimer = 0;
        pathStopped = false;
        gameOverTimer = 0;
        // The new arrays take the level 1 table lengths, so the copy loops below fit exactly
        // whatever level was live before.
        hWallX = new int[hWallX1.length];
        hWallY = new int[hWallY1.length];
        vWall1X = new int[vWall1X1.length];
        vWall1Y = new int[vWall1Y1.length];
        vWallX = new int[vWallX1.length];
        vWallY = new int[vWallY1.length];
        doorX = new int[doorX1.length];
        doorY = new int[doorY1.length];
        enemyX = new int[enemyX1.length];
        enemyY = new int[enemyY1.length];
        guardX = new int[guardX1.length];
        guardY = new int[guardY1.length];
        bombPickX = new int[bombPickX1.length];
        bombPickY = new int[bombPickY1.length];
        bulletX = new int[bulletX1.length];
        bulletY = new int[bulletY1.length];
        laserStartX = new int[laserStartX1.length];
        laserStartY = new int[laserStartY1.length];
        laserEndX = new int[laserEndX1.length];
        laserEndY = new int[laserEndY1.length];
        blockX = new int[blockX1.length];
        blockY = new int[blockY1.length];
        keyX = new int[keyX1.length];
        keyY = new int[keyY1.length];
        gadgetX = new int[gadgetX1.length];
        gadgetY = new int[gadgetY1.length];
        lifeX = new int[lifeX1.length];
        lifeY = new int[lifeY1.length];
        torchX = new int[torchX1.length];
        torchY = new int[torchY1.length];
        for (int i = 0; i < hWallX1.length; i++) {
            hWallX[i] = hWallX1[i];
            hWallY[i] = hWallY1[i];
        }
        for (int i = 0; i < vWall1X1.length; i++) {
            vWall1X[i] = vWall1X1[i];
            vWall1Y[i] = vWall1Y1[i];
        }
        for (int i = 0; i < vWallX1.length; i++) {
            vWallX[i] = vWallX1[i];
            vWallY[i] = vWallY1[i];
        }
        // Only the first four doorStates slots, the level 1 door count, are reset; level 1 never
        // reads the other two.
        for (int i = 0; i < doorX1.length; i++) {
            doorX[i] = doorX1[i];
            doorY[i] = doorY1[i];
            doorStates[i] = 1;
        }
        for (int i = 0; i < lifeX1.length; i++) {
            lifeX[i] = lifeX1[i];
            lifeY[i] = lifeY1[i];
            lifeStates[i] = 1;
            livesTaken = 0;
        }
        for (int i = 0; i < enemyX1.length; i++) {
            enemyX[i] = enemyX1[i];
            enemyY[i] = enemyY1[i];
            enemyLife[i] = 1;
            enemyStates[i] = 0;
        }
        for (int i = 0; i < guardX1.length; i++) {
            guardX[i] = guardX1[i];
            guardY[i] = guardY1[i];
            guardLife[i] = 1;
            guardStates[i] = 0;
        }
        for (int i = 0; i < bombPickX1.length; i++) {
            bombPickX[i] = bombPickX1[i];
            bombPickY[i] = bombPickY1[i];
            bombPickStates[i] = 1;
        }
        for (int i = 0; i < bulletX1.length; i++) {
            bulletX[i] = bulletX1[i];
            bulletY[i] = bulletY1[i];
            bulletStates[i] = 1;
        }
        bullets = 0;
        for (int i = 0; i < blockX1.length; i++) {
            blockX[i] = blockX1[i];
            blockY[i] = blockY1[i];
        }
        for (int i = 0; i < laserStartX1.length; i++) {
            laserStartX[i] = laserStartX1[i];
            laserStartY[i] = laserStartY1[i];
            laserEndX[i] = laserEndX1[i];
            laserEndY[i] = laserEndY1[i];
        }
        for (int i = 0; i < keyX1.length; i++) {
            keyX[i] = keyX1[i];
            keyY[i] = keyY1[i];
        }
        for (int i = 0; i < gadgetX1.length; i++) {
            gadgetX[i] = gadgetX1[i];
            gadgetY[i] = gadgetY1[i];
            gadgetStates[i] = 1;
        }
        for (int i = 0; i < torchX1.length; i++) {
            torchX[i] = torchX1[i];
            torchY[i] = torchY1[i];
            torchStates[i] = 1;
        }
        dark = 1;
        downFrame = 1;
        upFrame = 1;
        leftFrame = 1;
        rightFrame = 1;
        enemyLeftFrame = 0;
        enemyRightFrame = 0;
        enemyState = 0;
        enemyFarFrame = 0;
        deathTimer = 0;
        enemyHits = 0;
        bombTimer = 0;
        torchTimer = 0;
        radarTimer = 0;
        timeLeft = 160;
        bombActive = 0;
        torchOn = 0;
        bombX = 0;
        bombY = 0;
        scrollX = 0;
        scrollY = 0;
        moveLocked = false;
        hitFound = false;
        enemyRightHit = false;
        guardRightHit = false;
        hitGuard = false;
        hitDoorB = false;
        hitLife = false;
        hitLaser = false;
        playerDead = false;
        exitHit = false;
        bombs = 0;
        floorX = 0;
        floorY = 156;
        dark = 1;
        direction = 7;
        bombActive = 0;
        torchOn = 0;
        guardLeftFrame = 0;
        guardRightFrame = 0;
        guardState = 0;
        guardFarFrame = 0;
        guardHits = 0;
        enemiesKilled = 0;
        level = 1;
        levelState = 0;
        exitOpening = 0;
        firing = 0;
        // Back to the start spot, 8 pixels above the line where vertical scrolling begins.
        playerX = screenWidth / 2;
        playerY = screenHeight / 2 - 18;
        exitX = 294;
        exitY = -218;
        pathStopped = false;
        gameOverTimer = 0;
        colorCounter = 0;
        scorePending = 0;
    }

    /**
     * Draws one frame and advances the game one step. Unless paused, it clears to black and runs
     * at most one of: the play branch for the current level (levelState 0 with time left), the
     * score tally (levelState 1) or the game-over screen. After that, whatever branch ran, it
     * applies movement, then the pickup, combat, door, wall and bomb tests, then draws the HUD
     * and, in levelState 2, the next level's briefing on top.
     */
    public final void paint(Graphics graphics) {
        // underFire is cleared on frames whose count is a multiple of 3; the fire-zone tests later
        // in this paint may set it again.
        if (frameCount % 3 == 0 && underFire) {
            underFire = false;
        }
        // The kill target is set from level on every frame. The exit test below uses the same
        // numbers (8, 11 and 12) as literals.
        if (level == 1) {
            enemyTarget = 8;
        } else if (level == 2) {
            enemyTarget = 11;
        } else if (level == 3) {
            enemyTarget = 12;
        }
        if (!paused) {
            // frameCount advances only here, so every modulo timer below stops while paused.
            frameCount++;
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            // Green is the current colour for the first laser pass and anything else drawn before
            // another setColor.
            graphics.setColor(0, 255, 0);
            // Zero health does not end the level at once: playerDead starts the death pose, and
            // its timer later zeroes timeLeft.
            if (health <= 0) {
                playerDead = true;
            }
            // Level 1 play branch. Levels 2 and 3 repeat the same sequence with their own loop
            // bounds, keys and exit limits.
            if (level == 1 && levelState == 0 && timeLeft > 0) {
                // In the dark the view is a 90 by 90 window whose top edge is playerY and whose
                // left edge is 45 left of playerX. A lit torch widens it to 110 by 120, starting
                // 55 to the left.
                if (dark == 1) {
                    clipX = playerX - 45;
                    clipY = playerY;
                    clipW = 90;
                    clipH = 90;
                    if (torchOn == 1) {
                        clipX -= 10;
                        clipW += 20;
                        clipH += 30;
                    }
                }
                // Once lit, the window grows by 10 each frame from where it was until its edges
                // pass the screen. With playerX 88 the left edge goes 43, 33, 23, 13, 3, -7 and
                // then stays.
                if (dark != 1) {
                    if (clipX >= 0) {
                        clipX -= 10;
                    }
                    if (clipY >= 0) {
                        clipY -= 10;
                    }
                    if (clipW <= screenWidth) {
                        clipW += 10;
                    }
                    if (clipH <= screenHeight) {
                        clipH += 10;
                    }
                }
                // Everything from the floor to the mask is cut to this window, which produces the
                // torch-light effect.
                graphics.setClip(clipX, clipY, clipW, clipH);
                // Tiles the floor in 8 rows of 8 tiles, stepping 44 across and 52 up from y 156:
                // rows land at 156, 104, ... and -208. After the eighth row the cursor wraps to
                // 156, so the next frame starts from the same place.
                for (int row = 0; row < 8; row++) {
                    floorX = 0;
                    for (int col = 0; col < 8; col++) {
                        graphics.drawImage(floorImage, scrollX + floorX, scrollY + floorY, 20);
                        if (floorX < 352) {
                            floorX += 44;
                        }
                    }
                    if (floorY > -208) {
                        floorY -= 52;
                    } else {
                        floorY = 156;
                    }
                }
                // Lasers blink, drawn only on even frames. They are drawn again after the player
                // when facing down.
                if (frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                for (int i = 0; i < hWallX.length; i++) {
                    graphics.drawImage(hWallImage, scrollX + hWallX[i], scrollY + hWallY[i], 20);
                }
                // The level 1 loops use fixed counts (43, 3, 4, 7, 4, 2 and 3) equal to the level
                // 1 table sizes; changing those tables means changing these counts.
                for (int i = 0; i < 43; i++) {
                    graphics.drawImage(vWall1Image, scrollX + vWall1X[i], scrollY + vWall1Y[i], 20);
                }
                for (int i = 0; i < 3; i++) {
                    if (lifeStates[i] == 1) {
                        graphics.drawImage(lifeImage, scrollX + lifeX[i], scrollY + lifeY[i], 20);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    // Doors in state 2 are still drawn and still block; only state 0 hides them.
                    if (doorStates[i] != 0) {
                        graphics.drawImage(doorImage, scrollX + doorX[i], scrollY + doorY[i], 20);
                    }
                }
                for (int i = 0; i < blockX.length; i++) {
                    graphics.drawImage(blockImage, scrollX + blockX[i], scrollY + blockY[i], 20);
                }
                for (int i = 0; i < 7; i++) {
                    graphics.drawImage(vWallImage, scrollX + vWallX[i], scrollY + vWallY[i], 20);
                }
                for (int i = 0; i < 4; i++) {
                    if (bombPickStates[i] == 1) {
                        graphics.drawImage(explosiveImage, scrollX + bombPickX[i], scrollY + bombPickY[i], 20);
                    }
                }
                for (int i = 0; i < bulletX.length; i++) {
                    if (bulletStates[i] == 1) {
                        graphics.drawImage(bulletImage, scrollX + bulletX[i], scrollY + bulletY[i], 20);
                    }
                }
                // Gadgets and torches are drawn only while dark. Once the key is taken they vanish
                // from view, although their positions stay.
                if (dark == 1) {
                    for (int i = 0; i < 2; i++) {
                        if (gadgetStates[i] == 1) {
                            graphics.drawImage(gadgetImage, scrollX + gadgetX[i], scrollY + gadgetY[i], 20);
                        }
                    }
                }
                if (dark == 1) {
                    for (int i = 0; i < 3; i++) {
                        if (torchStates[i] == 1) {
                            graphics.drawImage(torchImage, scrollX + torchX[i], scrollY + torchY[i], 20);
                        }
                    }
                }
                // A placed bomb shows as the pickup image, centred on its world point (anchor 3),
                // while bombTimer is 1 to 10. The explosion frames are drawn after the player.
                if (bombActive == 1 && bombTimer >= 1 && bombTimer <= 10) {
                    graphics.drawImage(explosiveImage, bombX + scrollX, bombY + scrollY, 3);
                }
                graphics.drawImage(exitImage, scrollX + exitX, scrollY + exitY, 20);
                // Poses are refreshed before drawing, from the flags the previous frame left.
                updateEnemyStates();
                for (int i = 0; i < enemyX.length; i++) {
                    if (enemyLife[i] == 1) {
                        // Each firing pose draws its first image while its shared counter is in 1
                        // to 10, advancing the counter, and its second image otherwise. One
                        // counter serves every enemy in that pose.
                        if (enemyStates[i] == 2) {
                            if (enemyLeftFrame >= 1 && enemyLeftFrame <= 10) {
                                graphics.drawImage(enemy6Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                enemyLeftFrame++;
                            } else {
                                graphics.drawImage(enemy7Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                // Setting the font and red here changes what later uncoloured
                                // drawing uses, such as the second laser pass.
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 1) {
                            if (enemyRightFrame >= 1 && enemyRightFrame <= 10) {
                                graphics.drawImage(enemy3Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                enemyRightFrame++;
                            } else {
                                graphics.drawImage(enemy4Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 3) {
                            if (enemyFarFrame >= 1 && enemyFarFrame <= 10) {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                enemyFarFrame++;
                            } else {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else {
                            graphics.drawImage(enemy1Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        }
                    } else if (enemyLife[i] == 2) {
                        graphics.drawImage(enemy5Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        if (frameCount % 30 == 0) {
                            enemyLife[i] = 0;
                            enemyX[i] = -5000;
                            enemyY[i] = -5000;
                            enemiesKilled++;
                        }
                    }
                }
                // Guards are drawn only once dark is 0, that is after the level's keys are
                // collected.
                if (dark == 0) {
                    updateGuardStates();
                    for (int i = 0; i < guardX.length; i++) {
                        if (guardLife[i] == 1) {
                            if (guardStates[i] == 2) {
                                if (guardLeftFrame >= 1 && guardLeftFrame <= 10) {
                                    graphics.drawImage(enemy6Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    guardLeftFrame++;
                                } else {
                                    graphics.drawImage(enemy7Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 1) {
                                if (guardRightFrame >= 1 && guardRightFrame <= 10) {
                                    graphics.drawImage(enemy3Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    guardRightFrame++;
                                } else {
                                    graphics.drawImage(enemy4Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 3) {
                                if (guardFarFrame >= 1 && guardFarFrame <= 10) {
                                    graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    guardFarFrame++;
                                } else {
                                    graphics.drawImage(enemy2Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else {
                                graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            }
                        } else if (guardLife[i] == 2) {
                            graphics.drawImage(enemy5Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            if (frameCount % 30 == 0) {
                                guardLife[i] = 0;
                                guardX[i] = -5000;
                                guardY[i] = -5000;
                                enemiesKilled++;
                            }
                        }
                    }
                }
                // The level 1 key has no state slot. Picking it up sets dark to 0, which alone
                // stops it being drawn.
                if (dark == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key3Image, scrollX + keyX[0], scrollY + keyY[0], 20);
                    }
                }
                // The mask is drawn centred on the player (anchor 17) over the world inside the
                // clip window. The torch mask stays on while torchTimer counts from 0 past 200,
                // about 200 frames, then torchOn is cleared.
                if (dark == 1) {
                    if (torchOn == 1) {
                        graphics.drawImage(torchMaskImage, playerX, playerY, 17);
                        if (torchTimer <= 200) {
                            torchTimer++;
                        } else if (torchTimer >= 100) {
                            torchOn = 0;
                        }
                    } else {
                        graphics.drawImage(maskImage, playerX, playerY, 17);
                    }
                }
                // Level 1 sprite choice: walking poses while alive, not firing and not under fire;
                // the firing pose while firing; otherwise the death pose, unless under fire, in
                // which case nothing is drawn and the sprite flickers while being shot.
                if (!playerDead && firing == 0 && !underFire) {
                    // The vertical and horizontal pose blocks are chosen separately, and each
                    // direction code draws in only one of them. 4 and 3 animate; 8 and 12 show the
                    // front image; 7 and 11 the back image.
                    if (direction == 4) {
                        // downFrame cycles 1 to 6: values 1 to 3 show the first step image and 4
                        // to 6 the second.
                        if (downFrame < 6) {
                            downFrame++;
                        } else {
                            downFrame = 1;
                        }
                        if (downFrame >= 1 && downFrame <= 3) {
                            graphics.drawImage(janeDown1Image, playerX + 5, playerY + 30, 17);
                        } else if (downFrame > 3 && downFrame <= 6) {
                            graphics.drawImage(janeDown2Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 8 && direction != 12) {
                        if (direction == 3) {
                            if (upFrame < 6) {
                                upFrame++;
                            } else {
                                upFrame = 1;
                            }
                            if (upFrame >= 1 && upFrame <= 3) {
                                graphics.drawImage(janeBack1Image, playerX + 5, playerY + 30, 17);
                            } else if (upFrame > 3 && upFrame <= 6) {
                                graphics.drawImage(janeBack2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 7 || direction == 11) {
                            graphics.drawImage(janeBackImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeImage, playerX + 5, playerY + 30, 17);
                    }
                    if (direction == 2) {
                        // leftFrame cycles 1 to 4: two frames of the first image, then one each of
                        // the other two.
                        if (leftFrame < 4) {
                            leftFrame++;
                        } else {
                            leftFrame = 1;
                        }
                        if (leftFrame >= 1 && leftFrame <= 2) {
                            graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 2 && leftFrame <= 3) {
                            graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 3 && leftFrame <= 4) {
                            graphics.drawImage(janeLeft3Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 6 && direction != 10) {
                        if (direction == 1) {
                            if (rightFrame < 4) {
                                rightFrame++;
                            } else {
                                rightFrame = 1;
                            }
                            if (rightFrame >= 1 && rightFrame <= 2) {
                                graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 2 && rightFrame <= 3) {
                                graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 3 && rightFrame <= 4) {
                                graphics.drawImage(janeRight2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 5 || direction == 9) {
                            graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                    }
                } else if (firing == 1) {
                    if (direction != 2 && direction != 6 && direction != 10) {
                        if (direction != 1 && direction != 5 && direction != 9) {
                            if (direction != 7 && direction != 11) {
                                if (direction == 8 || direction == 12) {
                                    graphics.drawImage(janeDown1Image, playerX + 5, playerY + 30, 17);
                                    graphics.drawImage(fireImage, playerX + 5, playerY + 35, 17);
                                }
                            } else {
                                graphics.drawImage(fireImage, playerX + 5, playerY + 32, 17);
                                graphics.drawImage(janeBack1Image, playerX + 5, playerY + 30, 17);
                            }
                        } else {
                            graphics.drawImage(fireImage, playerX + 10, playerY + 38, 17);
                            graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(fireImage, playerX, playerY + 38, 17);
                        graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                    }
                } else if (!underFire) {
                    if (deathTimer > 20) {
                        deathTimer = 0;
                        playerDead = false;
                        timeLeft = 0;
                    } else {
                        deathTimer++;
                        direction = 0;
                    }
                    graphics.drawImage(janeDeadImage, playerX, playerY + 40, 17);
                }
                // The second laser pass draws the beams over a down-facing sprite in whatever
                // colour is current.
                if ((direction == 4 || direction == 8 || direction == 12) && frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                // Bomb sequence, one step per frame: timer 11 to 13 first flash, 14 to 15 second,
                // 16 to 18 third with marked doors removed and a sound at 17, then 19 to 21 and 22
                // to 25 blast frames. Once the timer exceeds 25 the bomb clears and is parked at
                // -7000.
                if (bombActive == 1) {
                    if (bombTimer > 25) {
                        bombTimer = 0;
                        bombActive = 0;
                        bombX = -7000;
                        bombY = -7000;
                    } else {
                        bombTimer++;
                    }
                    if (bombTimer > 10 && bombTimer <= 13) {
                        graphics.drawImage(fx1Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 13 && bombTimer <= 15) {
                        graphics.drawImage(fx2Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 15 && bombTimer <= 18) {
                        // Doors marked 2 by the bomb-overlap test at the end of an earlier frame
                        // are removed here and parked far away, so no collision test finds them.
                        for (int i = 0; i < doorX.length; i++) {
                            if (doorStates[i] == 2) {
                                doorStates[i] = 0;
                                doorX[i] = -9000;
                                doorY[i] = -9000;
                            }
                        }
                        graphics.drawImage(fx3Image, bombX + scrollX, bombY + scrollY, 3);
                        if (bombTimer == 17) {
                            midlet.playSound(2);
                        }
                    } else if (bombTimer > 18 && bombTimer <= 21) {
                        // The player box at (playerX + 2, playerY + 30) is the target and the
                        // bomb's screen point the probe. Damage applies only at timer 19 and 24,
                        // so standing in the blast costs at most 8 health per bomb.
                        blastHit = inBlast(graphics, janeImage, fx4Image, playerX + 2, playerY + 30, bombX + scrollX, bombY + scrollY);
                        if (blastHit && bombTimer == 19) {
                            health -= 4;
                        }
                        graphics.drawImage(fx4Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 21 && bombTimer <= 25) {
                        blastHit = inBlast(graphics, janeImage, fx5Image, playerX + 2, playerY + 30, bombX + scrollX + 4, bombY + scrollY);
                        if (blastHit && bombTimer == 24) {
                            health -= 4;
                        }
                        graphics.drawImage(fx5Image, bombX + scrollX, bombY + scrollY, 3);
                    }
                }
                // The clock loses 1 every 15 frames until the exit starts opening.
                if (exitOpening == 0 && frameCount % 15 == 0 && timeLeft > 0) {
                    timeLeft--;
                }
                // The exit slides left 2 pixels a frame, from 294 to 268 in 13 frames. Then
                // levelState 1 starts the tally and scorePending asks it to add the points once.
                // Leaving levelState 0 ends this branch, so the sound plays once.
                if (exitOpening == 1) {
                    if (exitX > 268) {
                        exitX -= 2;
                    } else {
                        levelState = 1;
                        scorePending = 1;
                        midlet.playSound(4);
                    }
                }
            } else if (level == 2 && levelState == 0 && timeLeft > 0) {
                if (dark == 1) {
                    clipX = playerX - 45;
                    clipY = playerY;
                    clipW = 90;
                    clipH = 90;
                    if (torchOn == 1) {
                        clipX -= 10;
                        clipW += 20;
                        clipH += 30;
                    }
                }
                if (dark != 1) {
                    if (clipX >= 0) {
                        clipX -= 10;
                    }
                    if (clipY >= 0) {
                        clipY -= 10;
                    }
                    if (clipW <= screenWidth) {
                        clipW += 10;
                    }
                    if (clipH <= screenHeight) {
                        clipH += 10;
                    }
                }
                graphics.setClip(clipX, clipY, clipW, clipH);
                for (int row = 0; row < 8; row++) {
                    floorX = 0;
                    for (int col = 0; col < 8; col++) {
                        graphics.drawImage(floorImage, scrollX + floorX, scrollY + floorY, 20);
                        if (floorX < 352) {
                            floorX += 44;
                        }
                    }
                    if (floorY > -208) {
                        floorY -= 52;
                    } else {
                        floorY = 156;
                    }
                }
                if (frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                for (int i = 0; i < hWallX.length; i++) {
                    graphics.drawImage(hWallImage, scrollX + hWallX[i], scrollY + hWallY[i], 20);
                }
                for (int i = 0; i < vWall1X.length; i++) {
                    graphics.drawImage(vWall1Image, scrollX + vWall1X[i], scrollY + vWall1Y[i], 20);
                }
                for (int i = 0; i < lifeX.length; i++) {
                    if (lifeStates[i] == 1) {
                        graphics.drawImage(lifeImage, scrollX + lifeX[i], scrollY + lifeY[i], 20);
                    }
                }
                for (int i = 0; i < doorX.length; i++) {
                    if (doorStates[i] != 0) {
                        graphics.drawImage(doorImage, scrollX + doorX[i], scrollY + doorY[i], 20);
                    }
                }
                for (int i = 0; i < blockX.length; i++) {
                    graphics.drawImage(blockImage, scrollX + blockX[i], scrollY + blockY[i], 20);
                }
                for (int i = 0; i < vWallX.length; i++) {
                    graphics.drawImage(vWallImage, scrollX + vWallX[i], scrollY + vWallY[i], 20);
                }
                for (int i = 0; i < bombPickX.length; i++) {
                    if (bombPickStates[i] == 1) {
                        graphics.drawImage(explosiveImage, scrollX + bombPickX[i], scrollY + bombPickY[i], 20);
                    }
                }
                for (int i = 0; i < bulletX.length; i++) {
                    if (bulletStates[i] == 1) {
                        graphics.drawImage(bulletImage, scrollX + bulletX[i], scrollY + bulletY[i], 20);
                    }
                }
                if (dark == 1) {
                    for (int i = 0; i < 2; i++) {
                        if (gadgetStates[i] == 1) {
                            graphics.drawImage(gadgetImage, scrollX + gadgetX[i], scrollY + gadgetY[i], 20);
                        }
                    }
                }
                if (dark == 1) {
                    for (int i = 0; i < 3; i++) {
                        if (torchStates[i] == 1) {
                            graphics.drawImage(torchImage, scrollX + torchX[i], scrollY + torchY[i], 20);
                        }
                    }
                }
                if (bombActive == 1 && bombTimer >= 1 && bombTimer <= 10) {
                    graphics.drawImage(explosiveImage, bombX + scrollX, bombY + scrollY, 3);
                }
                graphics.drawImage(exitImage, scrollX + exitX, scrollY + exitY, 20);
                updateEnemyStates();
                for (int i = 0; i < enemyX.length; i++) {
                    if (enemyLife[i] == 1) {
                        if (enemyStates[i] == 2) {
                            if (enemyLeftFrame >= 1 && enemyLeftFrame <= 10) {
                                graphics.drawImage(enemy6Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyLeftFrame++;
                            } else {
                                graphics.drawImage(enemy7Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 1) {
                            if (enemyRightFrame >= 1 && enemyRightFrame <= 10) {
                                graphics.drawImage(enemy3Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyRightFrame++;
                            } else {
                                graphics.drawImage(enemy4Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 3) {
                            if (enemyFarFrame >= 1 && enemyFarFrame <= 10) {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyFarFrame++;
                            } else {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else {
                            graphics.drawImage(enemy1Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        }
                    } else if (enemyLife[i] == 2) {
                        graphics.drawImage(enemy5Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        if (frameCount % 30 == 0) {
                            enemyLife[i] = 0;
                            enemyX[i] = -5000;
                            enemyY[i] = -5000;
                            enemiesKilled++;
                        }
                    }
                }
                if (dark == 0) {
                    updateGuardStates();
                    for (int i = 0; i < guardX.length; i++) {
                        if (guardLife[i] == 1) {
                            if (guardStates[i] == 2) {
                                if (guardLeftFrame >= 1 && guardLeftFrame <= 10) {
                                    graphics.drawImage(enemy6Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardLeftFrame++;
                                } else {
                                    graphics.drawImage(enemy7Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 1) {
                                if (guardRightFrame >= 1 && guardRightFrame <= 10) {
                                    graphics.drawImage(enemy3Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardRightFrame++;
                                } else {
                                    graphics.drawImage(enemy4Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 3) {
                                if (guardFarFrame >= 1 && guardFarFrame <= 10) {
                                    graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardFarFrame++;
                                } else {
                                    graphics.drawImage(enemy2Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else {
                                graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            }
                        } else if (guardLife[i] == 2) {
                            graphics.drawImage(enemy5Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            if (frameCount % 30 == 0) {
                                guardLife[i] = 0;
                                guardX[i] = -5000;
                                guardY[i] = -5000;
                                enemiesKilled++;
                            }
                        }
                    }
                }
                // Each level 2 key is drawn until its keyStates2 slot is cleared; slot 0 uses
                // key3Image and slot 1 key1Image.
                if (keyStates2[0] == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key3Image, scrollX + keyX[0], scrollY + keyY[0], 20);
                    }
                }
                if (keyStates2[1] == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key1Image, scrollX + keyX[1], scrollY + keyY[1], 20);
                    }
                }
                if (dark == 1) {
                    if (torchOn == 1) {
                        graphics.drawImage(torchMaskImage, playerX, playerY, 17);
                        if (torchTimer <= 200) {
                            torchTimer++;
                        } else if (torchTimer >= 100) {
                            torchOn = 0;
                        }
                    } else {
                        graphics.drawImage(maskImage, playerX, playerY, 17);
                    }
                }
                if (!playerDead) {
                    if (direction == 4) {
                        if (downFrame < 6) {
                            downFrame++;
                        } else {
                            downFrame = 1;
                        }
                        if (downFrame >= 1 && downFrame <= 3) {
                            graphics.drawImage(janeDown1Image, playerX + 5, playerY + 30, 17);
                        } else if (downFrame > 3 && downFrame <= 6) {
                            graphics.drawImage(janeDown2Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 8 && direction != 12) {
                        if (direction == 3) {
                            if (upFrame < 6) {
                                upFrame++;
                            } else {
                                upFrame = 1;
                            }
                            if (upFrame >= 1 && upFrame <= 3) {
                                graphics.drawImage(janeBack1Image, playerX + 5, playerY + 30, 17);
                            } else if (upFrame > 3 && upFrame <= 6) {
                                graphics.drawImage(janeBack2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 7 || direction == 11) {
                            graphics.drawImage(janeBackImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeImage, playerX + 5, playerY + 30, 17);
                    }
                    if (direction == 2) {
                        if (leftFrame < 4) {
                            leftFrame++;
                        } else {
                            leftFrame = 1;
                        }
                        if (leftFrame >= 1 && leftFrame <= 2) {
                            graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 2 && leftFrame <= 3) {
                            graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 3 && leftFrame <= 4) {
                            graphics.drawImage(janeLeft3Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 6 && direction != 10) {
                        if (direction == 1) {
                            if (rightFrame < 4) {
                                rightFrame++;
                            } else {
                                rightFrame = 1;
                            }
                            if (rightFrame >= 1 && rightFrame <= 2) {
                                graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 2 && rightFrame <= 3) {
                                graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 3 && rightFrame <= 4) {
                                graphics.drawImage(janeRight2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 5 || direction == 9) {
                            graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                    }
                } else if (firing == 1) {
                    if (direction == 2 || direction == 6 || direction == 10) {
                        graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                    }
                    if (direction == 1 || direction == 5 || direction == 9) {
                        graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                    }
                } else {
                    if (deathTimer > 20) {
                        deathTimer = 0;
                        playerDead = false;
                        timeLeft = 0;
                    } else {
                        deathTimer++;
                        direction = 0;
                    }
                    graphics.drawImage(janeDeadImage, playerX, playerY + 40, 17);
                }
                if ((direction == 4 || direction == 8 || direction == 12) && frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                if (bombActive == 1) {
                    if (bombTimer > 25) {
                        bombTimer = 0;
                        bombActive = 0;
                        bombX = -7000;
                        bombY = -7000;
                    } else {
                        bombTimer++;
                    }
                    if (bombTimer > 10 && bombTimer <= 13) {
                        graphics.drawImage(fx1Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 13 && bombTimer <= 15) {
                        graphics.drawImage(fx2Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 15 && bombTimer <= 18) {
                        for (int i = 0; i < doorX.length; i++) {
                            if (doorStates[i] == 2) {
                                doorStates[i] = 0;
                                doorX[i] = -9000;
                                doorY[i] = -9000;
                            }
                        }
                        graphics.drawImage(fx3Image, bombX + scrollX, bombY + scrollY, 3);
                        if (bombTimer == 17) {
                            midlet.playSound(2);
                        }
                    } else if (bombTimer > 18 && bombTimer <= 21) {
                        blastHit = inBlast(graphics, janeImage, fx4Image, playerX + 2, playerY + 30, bombX + scrollX, bombY + scrollY);
                        if (blastHit && bombTimer == 19) {
                            health -= 4;
                        }
                        graphics.drawImage(fx4Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 21 && bombTimer <= 25) {
                        blastHit = inBlast(graphics, janeImage, fx5Image, playerX + 2, playerY + 30, bombX + scrollX + 4, bombY + scrollY);
                        if (blastHit && bombTimer == 24) {
                            health -= 4;
                        }
                        graphics.drawImage(fx5Image, bombX + scrollX, bombY + scrollY, 3);
                    }
                }
                if (exitOpening == 0 && frameCount % 15 == 0 && timeLeft > 0) {
                    timeLeft--;
                }
                // The level 2 exit slides from 112 to 86, again 13 frames.
                if (exitOpening == 1) {
                    if (exitX > 86) {
                        exitX -= 2;
                    } else {
                        levelState = 1;
                        scorePending = 1;
                        midlet.playSound(4);
                    }
                }
            } else if (level == 3 && levelState == 0 && timeLeft > 0) {
                if (dark == 1) {
                    clipX = playerX - 45;
                    clipY = playerY;
                    clipW = 90;
                    clipH = 90;
                    if (torchOn == 1) {
                        clipX -= 10;
                        clipW += 20;
                        clipH += 30;
                    }
                }
                if (dark != 1) {
                    if (clipX >= 0) {
                        clipX -= 10;
                    }
                    if (clipY >= 0) {
                        clipY -= 10;
                    }
                    if (clipW <= screenWidth) {
                        clipW += 10;
                    }
                    if (clipH <= screenHeight) {
                        clipH += 10;
                    }
                }
                graphics.setClip(clipX, clipY, clipW, clipH);
                for (int row = 0; row < 8; row++) {
                    floorX = 0;
                    for (int col = 0; col < 8; col++) {
                        graphics.drawImage(floorImage, scrollX + floorX, scrollY + floorY, 20);
                        if (floorX < 352) {
                            floorX += 44;
                        }
                    }
                    if (floorY > -208) {
                        floorY -= 52;
                    } else {
                        floorY = 156;
                    }
                }
                if (frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                for (int i = 0; i < hWallX.length; i++) {
                    graphics.drawImage(hWallImage, scrollX + hWallX[i], scrollY + hWallY[i], 20);
                }
                for (int i = 0; i < vWall1X.length; i++) {
                    graphics.drawImage(vWall1Image, scrollX + vWall1X[i], scrollY + vWall1Y[i], 20);
                }
                for (int i = 0; i < lifeX.length; i++) {
                    if (lifeStates[i] == 1) {
                        graphics.drawImage(lifeImage, scrollX + lifeX[i], scrollY + lifeY[i], 20);
                    }
                }
                for (int i = 0; i < doorX.length; i++) {
                    if (doorStates[i] != 0) {
                        graphics.drawImage(doorImage, scrollX + doorX[i], scrollY + doorY[i], 20);
                    }
                }
                for (int i = 0; i < blockX.length; i++) {
                    graphics.drawImage(blockImage, scrollX + blockX[i], scrollY + blockY[i], 20);
                }
                for (int i = 0; i < vWallX.length; i++) {
                    graphics.drawImage(vWallImage, scrollX + vWallX[i], scrollY + vWallY[i], 20);
                }
                for (int i = 0; i < bombPickX.length; i++) {
                    if (bombPickStates[i] == 1) {
                        graphics.drawImage(explosiveImage, scrollX + bombPickX[i], scrollY + bombPickY[i], 20);
                    }
                }
                for (int i = 0; i < bulletX.length; i++) {
                    if (bulletStates[i] == 1) {
                        graphics.drawImage(bulletImage, scrollX + bulletX[i], scrollY + bulletY[i], 20);
                    }
                }
                if (dark == 1) {
                    for (int i = 0; i < 2; i++) {
                        if (gadgetStates[i] == 1) {
                            graphics.drawImage(gadgetImage, scrollX + gadgetX[i], scrollY + gadgetY[i], 20);
                        }
                    }
                }
                if (dark == 1) {
                    for (int i = 0; i < 3; i++) {
                        if (torchStates[i] == 1) {
                            graphics.drawImage(torchImage, scrollX + torchX[i], scrollY + torchY[i], 20);
                        }
                    }
                }
                if (bombActive == 1 && bombTimer >= 1 && bombTimer <= 10) {
                    graphics.drawImage(explosiveImage, bombX + scrollX, bombY + scrollY, 3);
                }
                graphics.drawImage(exitImage, scrollX + exitX, scrollY + exitY, 20);
                updateEnemyStates();
                for (int i = 0; i < enemyX.length; i++) {
                    if (enemyLife[i] == 1) {
                        if (enemyStates[i] == 2) {
                            if (enemyLeftFrame >= 1 && enemyLeftFrame <= 10) {
                                graphics.drawImage(enemy6Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyLeftFrame++;
                            } else {
                                graphics.drawImage(enemy7Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 1) {
                            if (enemyRightFrame >= 1 && enemyRightFrame <= 10) {
                                graphics.drawImage(enemy3Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyRightFrame++;
                            } else {
                                graphics.drawImage(enemy4Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else if (enemyStates[i] == 3) {
                            if (enemyFarFrame >= 1 && enemyFarFrame <= 10) {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                                enemyFarFrame++;
                            } else {
                                graphics.drawImage(enemy2Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                                graphics.setFont(midlet.plainSmallFont);
                                graphics.setColor(255, 0, 0);
                            }
                        } else {
                            graphics.drawImage(enemy1Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        }
                    } else if (enemyLife[i] == 2) {
                        graphics.drawImage(enemy5Image, scrollX + enemyX[i], scrollY + enemyY[i], 20);
                        if (frameCount % 30 == 0) {
                            enemyLife[i] = 0;
                            enemyX[i] = -5000;
                            enemyY[i] = -5000;
                            enemiesKilled++;
                        }
                    }
                }
                if (dark == 0) {
                    updateGuardStates();
                    for (int i = 0; i < guardX.length; i++) {
                        if (guardLife[i] == 1) {
                            if (guardStates[i] == 2) {
                                if (guardLeftFrame >= 1 && guardLeftFrame <= 10) {
                                    graphics.drawImage(enemy6Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardLeftFrame++;
                                } else {
                                    graphics.drawImage(enemy7Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 1) {
                                if (guardRightFrame >= 1 && guardRightFrame <= 10) {
                                    graphics.drawImage(enemy3Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardRightFrame++;
                                } else {
                                    graphics.drawImage(enemy4Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else if (guardStates[i] == 3) {
                                if (guardFarFrame >= 1 && guardFarFrame <= 10) {
                                    graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                    guardFarFrame++;
                                } else {
                                    graphics.drawImage(enemy2Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                                    graphics.setFont(midlet.plainSmallFont);
                                    graphics.setColor(255, 0, 0);
                                }
                            } else {
                                graphics.drawImage(enemy1Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            }
                        } else if (guardLife[i] == 2) {
                            graphics.drawImage(enemy5Image, scrollX + guardX[i], scrollY + guardY[i], 20);
                            if (frameCount % 30 == 0) {
                                guardLife[i] = 0;
                                guardX[i] = -5000;
                                guardY[i] = -5000;
                                enemiesKilled++;
                            }
                        }
                    }
                }
                // Three keys with three images. The pickup test below sizes all of them by
                // key3Image.
                if (keyStates3[0] == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key3Image, scrollX + keyX[0], scrollY + keyY[0], 20);
                    }
                }
                if (keyStates3[1] == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key1Image, scrollX + keyX[1], scrollY + keyY[1], 20);
                    }
                }
                if (keyStates3[2] == 1) {
                    for (int i = 0; i < 1; i++) {
                        graphics.drawImage(key2Image, scrollX + keyX[2], scrollY + keyY[2], 20);
                    }
                }
                if (dark == 1) {
                    if (torchOn == 1) {
                        graphics.drawImage(torchMaskImage, playerX, playerY, 17);
                        if (torchTimer <= 200) {
                            torchTimer++;
                        } else if (torchTimer >= 100) {
                            torchOn = 0;
                        }
                    } else {
                        graphics.drawImage(maskImage, playerX, playerY, 17);
                    }
                }
                if (!playerDead) {
                    if (direction == 4) {
                        if (downFrame < 6) {
                            downFrame++;
                        } else {
                            downFrame = 1;
                        }
                        if (downFrame >= 1 && downFrame <= 3) {
                            graphics.drawImage(janeDown1Image, playerX + 5, playerY + 30, 17);
                        } else if (downFrame > 3 && downFrame <= 6) {
                            graphics.drawImage(janeDown2Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 8 && direction != 12) {
                        if (direction == 3) {
                            if (upFrame < 6) {
                                upFrame++;
                            } else {
                                upFrame = 1;
                            }
                            if (upFrame >= 1 && upFrame <= 3) {
                                graphics.drawImage(janeBack1Image, playerX + 5, playerY + 30, 17);
                            } else if (upFrame > 3 && upFrame <= 6) {
                                graphics.drawImage(janeBack2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 7 || direction == 11) {
                            graphics.drawImage(janeBackImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeImage, playerX + 5, playerY + 30, 17);
                    }
                    if (direction == 2) {
                        if (leftFrame < 4) {
                            leftFrame++;
                        } else {
                            leftFrame = 1;
                        }
                        if (leftFrame >= 1 && leftFrame <= 2) {
                            graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 2 && leftFrame <= 3) {
                            graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                        } else if (leftFrame > 3 && leftFrame <= 4) {
                            graphics.drawImage(janeLeft3Image, playerX + 5, playerY + 30, 17);
                        }
                    } else if (direction != 6 && direction != 10) {
                        if (direction == 1) {
                            if (rightFrame < 4) {
                                rightFrame++;
                            } else {
                                rightFrame = 1;
                            }
                            if (rightFrame >= 1 && rightFrame <= 2) {
                                graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 2 && rightFrame <= 3) {
                                graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                            } else if (rightFrame > 3 && rightFrame <= 4) {
                                graphics.drawImage(janeRight2Image, playerX + 5, playerY + 30, 17);
                            }
                        } else if (direction == 5 || direction == 9) {
                            graphics.drawImage(janeRightStandImage, playerX + 5, playerY + 30, 17);
                        }
                    } else {
                        graphics.drawImage(janeLeft1Image, playerX + 5, playerY + 30, 17);
                    }
                } else if (firing == 1) {
                    if (direction == 2 || direction == 6 || direction == 10) {
                        graphics.drawImage(janeLeft2Image, playerX + 5, playerY + 30, 17);
                    }
                    if (direction == 1 || direction == 5 || direction == 9) {
                        graphics.drawImage(janeRight1Image, playerX + 5, playerY + 30, 17);
                    }
                } else {
                    if (deathTimer > 20) {
                        deathTimer = 0;
                        playerDead = false;
                        timeLeft = 0;
                    } else {
                        deathTimer++;
                        direction = 0;
                    }
                    graphics.drawImage(janeDeadImage, playerX, playerY + 40, 17);
                }
                if ((direction == 4 || direction == 8 || direction == 12) && frameCount % 2 == 0) {
                    for (int i = 0; i < laserStartX.length; i++) {
                        graphics.drawLine(scrollX + laserStartX[i], scrollY + laserStartY[i], scrollX + laserEndX[i], scrollY + laserEndY[i]);
                    }
                }
                // Step along the patrol path once all keys are collected
                if (dark == 0 && !pathStopped) {
                    // Each frame the offset moves 2 pixels toward point pathIndex + 1 along
                    // pathDir[pathIndex]. When it lands exactly on that point, the index advances
                    // and the offset resets, because the next segment starts from that point.
                    // Segment 1, 'r' from x 18 to 116, takes 49 frames. At index 28 the last point
                    // is reached and the offsets stop changing.
                    if (pathDir[pathIndex] == 'u') {
                        if (pathY[pathIndex] + pathOffsetY > pathY[pathIndex + 1]) {
                            if (timeLeft < 20) {
                                pathOffsetY -= 2;
                            } else {
                                pathOffsetY -= 2;
                            }
                        } else if (pathY[pathIndex] + pathOffsetY == pathY[pathIndex + 1] && pathIndex < 28) {
                            pathIndex++;
                            pathOffsetY = 0;
                        }
                    } else if (pathDir[pathIndex] == 'd') {
                        if (pathY[pathIndex] + pathOffsetY < pathY[pathIndex + 1]) {
                            if (timeLeft < 20) {
                                pathOffsetY += 2;
                            } else {
                                pathOffsetY += 2;
                            }
                        } else if (pathY[pathIndex] + pathOffsetY == pathY[pathIndex + 1] && pathIndex < 28) {
                            pathIndex++;
                            pathOffsetY = 0;
                        }
                    } else if (pathDir[pathIndex] == 'r') {
                        if (pathX[pathIndex] + pathOffsetX < pathX[pathIndex + 1]) {
                            if (timeLeft < 20) {
                                pathOffsetX += 2;
                            } else {
                                pathOffsetX += 2;
                            }
                        } else if (pathX[pathIndex] + pathOffsetX == pathX[pathIndex + 1] && pathIndex < 28) {
                            pathIndex++;
                            pathOffsetX = 0;
                        }
                    } else if (pathDir[pathIndex] == 'l') {
                        if (pathX[pathIndex] + pathOffsetX > pathX[pathIndex + 1]) {
                            if (timeLeft < 20) {
                                pathOffsetX -= 2;
                            } else {
                                pathOffsetX -= 2;
                            }
                        } else if (pathX[pathIndex] + pathOffsetX == pathX[pathIndex + 1] && pathIndex < 28) {
                            pathIndex++;
                            pathOffsetX = 0;
                        }
                    }
                }
                if (bombActive == 1) {
                    if (bombTimer > 25) {
                        bombTimer = 0;
                        bombActive = 0;
                        bombX = -7000;
                        bombY = -7000;
                    } else {
                        bombTimer++;
                    }
                    if (bombTimer > 10 && bombTimer <= 13) {
                        graphics.drawImage(fx1Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 13 && bombTimer <= 15) {
                        graphics.drawImage(fx2Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 15 && bombTimer <= 18) {
                        for (int i = 0; i < doorX.length; i++) {
                            if (doorStates[i] == 2) {
                                doorStates[i] = 0;
                                doorX[i] = -9000;
                                doorY[i] = -9000;
                            }
                        }
                        graphics.drawImage(fx3Image, bombX + scrollX, bombY + scrollY, 3);
                        if (bombTimer == 17) {
                            midlet.playSound(2);
                        }
                    } else if (bombTimer > 18 && bombTimer <= 21) {
                        blastHit = inBlast(graphics, janeImage, fx4Image, playerX + 2, playerY + 30, bombX + scrollX, bombY + scrollY);
                        if (blastHit && bombTimer == 19) {
                            health -= 4;
                        }
                        graphics.drawImage(fx4Image, bombX + scrollX, bombY + scrollY, 3);
                    } else if (bombTimer > 21 && bombTimer <= 25) {
                        blastHit = inBlast(graphics, janeImage, fx5Image, playerX + 2, playerY + 30, bombX + scrollX + 4, bombY + scrollY);
                        if (blastHit && bombTimer == 24) {
                            health -= 4;
                        }
                        graphics.drawImage(fx5Image, bombX + scrollX, bombY + scrollY, 3);
                    }
                }
                // Besides the exit, the level 3 clock also pauses while pathStopped is set.
                if (exitOpening == 0 && !pathStopped && frameCount % 15 == 0 && timeLeft > 0) {
                    timeLeft--;
                }
                if (exitOpening == 1) {
                    // The level 3 exit slides from 293 to 267 in 13 frames.
                    if (exitX > 267) {
                        exitX -= 2;
                    } else {
                        levelState = 1;
                        scorePending = 1;
                        midlet.playSound(4);
                    }
                }
            } else if (levelState == 1 && timeLeft > 0) {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(255, 255, 255);
                graphics.drawImage(explosiveImage, 20, 40, 20);
                graphics.drawString("   X      " + bombs + "   =  " + bombs * bonusMultiplier, 40, 40, 20);
                graphics.drawImage(torchImage, 20, 60, 20);
                graphics.drawString("   X      " + torchesTaken + "   =  " + torchesTaken * bonusMultiplier, 40, 60, 20);
                graphics.drawImage(bulletImage, 20, 80, 20);
                graphics.drawString("   X      " + bullets + "   =  " + bullets * bonusMultiplier, 40, 80, 20);
                if (level == 1) {
                    bonus = 1000;
                }
                if (level == 2) {
                    bonus = 2000;
                }
                if (level == 3) {
                    bonus = 3000;
                }
                graphics.drawString("   BONUS   =  " + bonus, 40, 100, 20);
                if (frameCount % 2 == 0 && bonusMultiplier < 100) {
                    bonusMultiplier += 10;
                }
                // When the multiplier reaches 100 the points are added once. With 2 bombs, 1
                // torch, 5 bullets in level 1 and an idleCounter of 0, that is 800 + 1000 = 1800
                // added to the old score. scorePending going back to 0 is what lets the fire key
                // advance.
                if (scorePending == 1 && bonusMultiplier >= 100) {
                    score = bombs * bonusMultiplier + torchesTaken * bonusMultiplier + bullets * bonusMultiplier
                            + midlet.menuScreen.idleCounter + score + bonus;
                    finalScore = score;
                    scorePending = 0;
                }
                // colorCounter cycles 1 to 11: values 1 to 5 are red and the rest green, so the
                // total flashes.
                if (colorCounter >= 1 && colorCounter <= 5) {
                    graphics.setColor(255, 0, 0);
                } else {
                    graphics.setColor(0, 255, 0);
                }
                if (colorCounter > 10) {
                    colorCounter = 1;
                } else {
                    colorCounter++;
                }
                graphics.drawString("Balance Points   " + score, midlet.screenWidth / 2, 130, 17);
                if (bonusMultiplier >= 100) {
                    graphics.setColor(255, 255, 255);
                    graphics.setFont(midlet.plainSmallFont);
                    // level still holds the finished level here; the key press calls loadNextLevel
                    // and raises it.
                    graphics.drawString("PRESS JOYSTICK FOR LEVEL" + (level + 1), midlet.screenWidth / 2, midlet.screenHeight - 40, 33);
                }
            } else if (timeLeft <= 0 || health <= 0 || playerDead) {
                if (health <= 0) {
                    health = 0;
                }
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(255, 255, 255);
                graphics.setFont(midlet.plainSmallFont);
                graphics.drawString("Darkness has descended", screenWidth / 2, screenHeight / 2 - 40, 17);
                graphics.drawString(" over Jane's dead body. ", screenWidth / 2, screenHeight / 2 - 20, 17);
                graphics.drawString("No one heard  her last words.", screenWidth / 2, screenHeight / 2, 17);
                graphics.drawString("Mission Failed! ", screenWidth / 2, screenHeight / 2 + 20, 17);
                if (gameOverTimer >= 80) {
                    endGame();
                } else {
                    gameOverTimer++;
                }
            }
            // Movement runs after drawing, whatever branch ran. Horizontally the world scrolls
            // while the player is on the centre column and scrollX is within -176 to 0; otherwise
            // the sprite moves, kept between 16 and about 148. Moving right at the centre from
            // scrollX -176 gives -180, and after that the sprite itself walks right.
            if (direction == 1 && !pathStopped) {
                if (scrollX >= -176 && playerX == screenWidth / 2) {
                    scrollX -= 4;
                } else if (!moveLocked && playerX <= 148 && direction != 5 && !pathStopped) {
                    playerX += 4;
                }
            } else if (direction == 2 && !pathStopped) {
                if (scrollX != 0 && playerX == screenWidth / 2) {
                    scrollX += 4;
                } else if (!moveLocked && playerX >= 16 && direction != 6 && !pathStopped) {
                    playerX -= 4;
                }
            } else if (direction == 3 && !pathStopped) {
                // Vertically the centre line is screenHeight / 2 - 10 and scrollY stays between
                // -28 and 248. Off that line the sprite moves up until playerY drops below 8 and
                // down until it reaches 112.
                if (scrollY <= 244 && playerY == screenHeight / 2 - 10) {
                    scrollY += 4;
                } else if (!moveLocked && playerY >= 8 && direction != 7 && !pathStopped) {
                    playerY -= 4;
                }
            } else if (direction == 4 && !pathStopped) {
                if (scrollY != -28 && playerY == screenHeight / 2 - 10) {
                    scrollY -= 4;
                } else if (!moveLocked && playerY < 112 && direction != 8 && !pathStopped) {
                    playerY += 4;
                }
            }
            // Only the first bomb pickup under the player is taken each frame. It is parked at
            // -5000, so later tests miss it.
            for (int i = 0; i < bombPickX.length; i++) {
                hitFound = picksUp(graphics, explosiveImage, janeImage, scrollX + bombPickX[i], scrollY + bombPickY[i], playerX + 2, playerY + 30);
                if (hitFound) {
                    bombPickStates[i] = 0;
                    bombPickX[i] = -5000;
                    bombPickY[i] = -5000;
                    bombs++;
                    midlet.playSound(3);
                    break;
                }
            }
            // The exit probe starts 10 pixels into the exit image. In levels 1 and 2 the exit
            // opens once the keys are taken (dark 0), enough enemies and guards are dead and
            // health remains. Level 3 instead shows the win text and calls endGame after 50 frames
            // spent on the exit.
            exitHit = atExit(graphics, exitImage, janeImage, scrollX + exitX + 10, scrollY + exitY, playerX + 2, playerY + 30);
            if (exitHit) {
                if (level == 1 && dark == 0 && enemiesKilled >= 8 && health > 0) {
                    exitOpening = 1;
                }
                if (level == 2 && dark == 0 && enemiesKilled >= 11 && health > 0) {
                    exitOpening = 1;
                }
                if (level == 3 && dark == 0 && enemiesKilled >= 12 && health > 0) {
                    graphics.setColor(0, 255, 0);
                    graphics.setFont(midlet.plainSmallFont);
                    graphics.drawString("Superbly done Jane!", screenWidth / 2, screenHeight / 2 - 40, 17);
                    graphics.drawString("You were the only one ", screenWidth / 2, screenHeight / 2 - 20, 17);
                    graphics.drawString("who could pull this off!", screenWidth / 2, screenHeight / 2, 17);
                    if (winTimer < 50) {
                        winTimer++;
                    } else {
                        endGame();
                    }
                }
            }
            // Touching a beam kills outright. The test uses each beam's start point and onLaser's
            // fixed 24-pixel width, with the player probe at (playerX + 2, playerY + 40).
            for (int i = 0; i < laserStartX.length; i++) {
                hitLaser = onLaser(graphics, janeImage, janeImage, scrollX + laserStartX[i], scrollY + laserStartY[i], playerX + 2, playerY + 40);
                if (hitLaser) {
                    playerDead = true;
                    break;
                }
            }
            // A health pickup is taken only below full health: it adds 10, capped at 80, so 60
            // becomes 70 and 75 becomes 80. The pickup is parked at (-10000, 10000).
            for (int i = 0; i < lifeX.length; i++) {
                hitLife = overlaps(graphics, lifeImage, janeImage, scrollX + lifeX[i], scrollY + lifeY[i], playerX + 2, playerY + 30);
                if (hitLife && health < 80) {
                    lifeX[i] = -10000;
                    lifeY[i] = 10000;
                    livesTaken++;
                    lifeStates[i] = 0;
                    if (health <= 70) {
                        health += 10;
                    } else {
                        health = 80;
                    }
                    break;
                }
            }
            // Walking into an enemy undoes this frame's 4-pixel move the way it was made: by
            // scroll when the player is on the centre line, by sprite otherwise. The direction
            // becomes the blocked code 9 to 12, so the move does not repeat. Moving right at the
            // centre from scrollX -40 made it -44; the push returns it to -40 and direction
            // becomes 9. Standing codes 5 to 8 are pushed back too.
            for (int i = 0; i < enemyY.length; i++) {
                enemyBlocked = blockedByEnemy(graphics, janeImage, enemy1Image, playerX - 8, playerY + 25, scrollX + enemyX[i], scrollY + enemyY[i]);
                if (enemyBlocked) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    break;
                }
            }
            // The same pushback for guards, only while lit.
            if (dark == 0) {
                for (int i = 0; i < guardX.length; i++) {
                    // Stops at the first guard in range, so hitGuard reflects whether any guard is
                    // within reach.
                    hitGuard = inGuardRange(graphics, janeImage, enemy1Image, playerX - 20, playerY + 20, scrollX + guardX[i] - 10, scrollY + guardY[i]);
                    if (hitGuard) {
                        break;
                    }
                }
                for (int i = 0; i < guardY.length; i++) {
                    enemyBlocked = blockedByEnemy(graphics, janeImage, enemy1Image, playerX - 8, playerY + 25, scrollX + guardX[i], scrollY + guardY[i]);
                    if (enemyBlocked) {
                        if (direction == 1 || direction == 5) {
                            if (playerX == screenWidth / 2) {
                                scrollX += 4;
                            } else {
                                playerX -= 4;
                            }
                            direction = 9;
                        } else if (direction == 2 || direction == 6) {
                            if (playerX == screenWidth / 2) {
                                scrollX -= 4;
                            } else {
                                playerX += 4;
                            }
                            direction = 10;
                        } else if (direction == 3 || direction == 7) {
                            if (playerY == screenHeight / 2 - 10) {
                                scrollY -= 4;
                            } else {
                                playerY += 4;
                            }
                            direction = 11;
                        } else if (direction == 4 || direction == 8) {
                            if (playerY == screenHeight / 2 - 10) {
                                scrollY += 4;
                            } else {
                                playerY -= 4;
                            }
                            direction = 12;
                        }
                        break;
                    }
                }
            }
            // Right zone: the first enemy whose right zone holds the player while facing right, up
            // or down in any form takes part. If firing, the enemy is shot (life 2). Otherwise it
            // fires back, drawing a yellow tracer and costing 2 health on frames that are
            // multiples of 5; in this zone underFire is set only on even frames. Direction 0,
            // while dead, matches no zone.
            for (int i = 0; i < enemyY.length; i++) {
                enemyRightHit = inRightFireZone(graphics, janeImage, enemy1Image, playerX + 5, playerY + 30, scrollX + enemyX[i], scrollY + enemyY[i]);
                if (enemyRightHit && (direction == 1 || direction == 5 || direction == 9 || direction == 3 || direction == 7
                        || direction == 11 || direction == 4 || direction == 8 || direction == 12)) {
                    if (frameCount % 1 == 0) {
                        // firing stays 1 from a shot until the fire key is released, so one spent
                        // bullet can hit enemies on every frame the key is held.
                        if (firing == 1 && enemyLife[i] == 1) {
                            enemyHits++;
                            enemyLife[i] = 2;
                        }
                        if (enemyLife[i] == 1) {
                            if (frameCount % 5 == 0) {
                                graphics.setColor(255, 255, 0);
                                graphics.drawLine(playerX + 10, playerY + 34, scrollX + enemyX[i] - 2, scrollY + enemyY[i] + 6);
                                health -= 2;
                            }
                            if (frameCount % 2 == 0) {
                                underFire = true;
                            }
                        }
                    }
                    // The flag keeps the value from the last enemy tested. It stays true only when
                    // a match breaks the loop, and it feeds updateEnemyStates and the flashing FIRE
                    // label on later frames.
                    break;
                }
            }
            // Left zone: the same handling for facings left, up or down, with the player box moved
            // 25 to the left.
            for (int i = 0; i < enemyY.length; i++) {
                enemyLeftHit = inLeftFireZone(graphics, janeImage, enemy1Image, playerX - 25, playerY + 30, scrollX + enemyX[i], scrollY + enemyY[i]);
                if (enemyLeftHit && (direction == 2 || direction == 6 || direction == 10 || direction == 3 || direction == 7
                        || direction == 11 || direction == 4 || direction == 8 || direction == 12)) {
                    if (frameCount % 1 == 0) {
                        if (firing == 1 && enemyLife[i] == 1) {
                            enemyHits++;
                            enemyLife[i] = 2;
                        }
                        if (enemyLife[i] == 1) {
                            if (frameCount % 5 == 0) {
                                graphics.setColor(255, 255, 0);
                                graphics.drawLine(playerX + 3, playerY + 38, scrollX + enemyX[i] + 8, scrollY + enemyY[i] + 8);
                                health -= 2;
                            }
                            underFire = true;
                        }
                    }
                    break;
                }
            }
            // The far zone accepts every direction code from 1 to 12, so only direction 0 escapes
            // it.
            for (int i = 0; i < enemyY.length; i++) {
                enemyFarHit = inFarFireZone(graphics, janeImage, enemy1Image, playerX - 25, playerY + 30, scrollX + enemyX[i], scrollY + enemyY[i]);
                if (enemyFarHit && (direction == 2 || direction == 6 || direction == 10 || direction == 1 || direction == 5
                        || direction == 9 || direction == 4 || direction == 8 || direction == 12 || direction == 3
                        || direction == 7 || direction == 11)) {
                    if (frameCount % 1 == 0) {
                        if (firing == 1 && enemyLife[i] == 1) {
                            enemyHits++;
                            enemyLife[i] = 2;
                        }
                        if (enemyLife[i] == 1) {
                            if (frameCount % 5 == 0) {
                                graphics.setColor(255, 255, 0);
                                graphics.drawLine(playerX + 3, playerY + 34, scrollX + enemyX[i] + 8, scrollY + enemyY[i] + 6);
                                health -= 2;
                            }
                            underFire = true;
                        }
                    }
                    break;
                }
            }
            // Guards get the same three fire zones, but only once the lights are on.
            if (dark == 0) {
                for (int i = 0; i < guardX.length; i++) {
                    guardRightHit = inRightFireZone(graphics, janeImage, enemy1Image, playerX + 5, playerY + 30, scrollX + guardX[i], scrollY + guardY[i]);
                    if (guardRightHit && (direction == 1 || direction == 5 || direction == 9 || direction == 3 || direction == 7
                            || direction == 11 || direction == 4 || direction == 8 || direction == 12)) {
                        if (frameCount % 1 == 0) {
                            if (firing == 1 && guardLife[i] == 1) {
                                guardHits++;
                                guardLife[i] = 2;
                            }
                            if (guardLife[i] == 1) {
                                if (frameCount % 5 == 0) {
                                    graphics.setColor(255, 255, 0);
                                    graphics.drawLine(playerX + 10, playerY + 34, scrollX + guardX[i] - 2, scrollY + guardY[i] + 6);
                                    health -= 2;
                                }
                                underFire = true;
                            }
                        }
                        break;
                    }
                }
                for (int i = 0; i < guardX.length; i++) {
                    guardLeftHit = inLeftFireZone(graphics, janeImage, enemy1Image, playerX - 25, playerY + 30, scrollX + guardX[i], scrollY + guardY[i]);
                    if (guardLeftHit && (direction == 2 || direction == 6 || direction == 10 || direction == 3 || direction == 7
                            || direction == 11 || direction == 4 || direction == 8 || direction == 12)) {
                        if (frameCount % 1 == 0) {
                            if (firing == 1 && guardLife[i] == 1) {
                                guardHits++;
                                guardLife[i] = 2;
                            }
                            if (guardLife[i] == 1) {
                                if (frameCount % 5 == 0) {
                                    graphics.setColor(255, 255, 0);
                                    graphics.drawLine(playerX + 3, playerY + 38, scrollX + guardX[i] + 8, scrollY + guardY[i] + 8);
                                    health -= 2;
                                }
                                underFire = true;
                            }
                        }
                        break;
                    }
                }
                for (int i = 0; i < guardY.length; i++) {
                    guardFarHit = inFarFireZone(graphics, janeImage, enemy1Image, playerX - 25, playerY + 30, scrollX + guardX[i], scrollY + guardY[i]);
                    if (guardFarHit && (direction == 2 || direction == 6 || direction == 10 || direction == 1 || direction == 5
                            || direction == 9 || direction == 4 || direction == 8 || direction == 12 || direction == 3
                            || direction == 7 || direction == 11)) {
                        if (frameCount % 1 == 0) {
                            if (firing == 1 && guardLife[i] == 1) {
                                enemyHits++;
                                guardLife[i] = 2;
                            }
                            if (guardLife[i] == 1) {
                                if (frameCount % 5 == 0) {
                                    graphics.setColor(255, 255, 0);
                                    graphics.drawLine(playerX + 3, playerY + 34, scrollX + guardX[i] + 8, scrollY + guardY[i] + 6);
                                    health -= 2;
                                }
                                underFire = true;
                            }
                        }
                        break;
                    }
                }
            }
            // Each ammunition pickup gives 1, 3 or 5 bullets in levels 1, 2 and 3, and only one is
            // taken per frame.
            for (int i = 0; i < bulletX.length; i++) {
                hitFound = picksUp(graphics, bulletImage, janeImage, scrollX + bulletX[i], scrollY + bulletY[i], playerX + 2, playerY + 30);
                if (hitFound) {
                    bulletStates[i] = 0;
                    bulletX[i] = -5000;
                    bulletY[i] = -5000;
                    if (level == 1) {
                        bullets++;
                    } else if (level == 2) {
                        bullets += 3;
                    } else if (level == 3) {
                        bullets += 5;
                    }
                    midlet.playSound(3);
                    break;
                }
            }
            if (dark == 1) {
                // A gadget is collected only while menuScreen.isVisible is true. State 2 starts
                // the radar drawn after the world.
                for (int i = 0; i < gadgetX.length; i++) {
                    hitFound = picksUpGadget(graphics, gadgetImage, janeImage, scrollX + gadgetX[i], scrollY + gadgetY[i], playerX + 2, playerY + 30);
                    if (hitFound && midlet.menuScreen.isVisible) {
                        gadgetStates[i] = 2;
                        gadgetX[i] = -5000;
                        gadgetY[i] = -5000;
                        gadgetsTaken++;
                        midlet.playSound(3);
                        break;
                    }
                }
            }
            if (dark == 1) {
                for (int i = 0; i < 3; i++) {
                    hitFound = picksUp(graphics, torchImage, janeImage, scrollX + torchX[i], scrollY + torchY[i], playerX + 2, playerY + 30);
                    // A torch is taken only while menuScreen.isActive is true. Otherwise a message
                    // box is drawn on every frame the player overlaps it, and the torch stays in
                    // place.
                    if (hitFound && midlet.menuScreen.isActive) {
                        torchStates[i] = 0;
                        torchOn = 1;
                        torchTimer = 0;
                        torchX[i] = -5000;
                        torchY[i] = -5000;
                        torchesTaken++;
                        midlet.playSound(3);
                        break;
                    }
                    if (hitFound && !midlet.menuScreen.isActive) {
                        // The message box sets its own clip; the full-screen clip is restored
                        // before the HUD is drawn.
                        graphics.setClip(20, 20, 140, 60);
                        graphics.setColor(255, 255, 255);
                        graphics.fillRoundRect(20, 30, 120, 50, 10, 10);
                        graphics.setColor(0, 0, 0);
                        graphics.setFont(midlet.plainSmallFont);
                        graphics.drawString("Torch Dint buy it,", 30, 40, 20);
                        graphics.drawString("cant use it", 30, 53, 20);
                        break;
                    }
                }
            }
            // The single level 1 key turns the lights on at once: dark 0 lets the view grow, hides
            // the mask, gadgets and torches, and brings in the guards.
            if (level == 1) {
                for (int i = 0; i < keyX.length; i++) {
                    hitFound = picksUp(graphics, key3Image, janeImage, scrollX + keyX[i], scrollY + keyY[i], playerX + 2, playerY + 30);
                    if (hitFound) {
                        dark = 0;
                        keyX[i] = -5000;
                        keyY[i] = -5000;
                        midlet.playSound(3);
                        break;
                    }
                }
            }
            // The test sizes every key by key3Image. dark drops to 0 only when both level 2 slots
            // are cleared.
            if (level == 2) {
                for (int i = 0; i < keyX.length; i++) {
                    hitFound = picksUp(graphics, key3Image, janeImage, scrollX + keyX[i], scrollY + keyY[i], playerX + 2, playerY + 30);
                    if (hitFound) {
                        keyStates2[i] = 0;
                        keyX[i] = -5000;
                        keyY[i] = -5000;
                        if (keyStates2[0] == 0 && keyStates2[1] == 0) {
                            dark = 0;
                        }
                        midlet.playSound(3);
                        break;
                    }
                }
            }
            // Level 3 needs all three keyStates3 slots cleared before the lights come on.
            if (level == 3) {
                for (int i = 0; i < keyX.length; i++) {
                    hitFound = picksUp(graphics, key3Image, janeImage, scrollX + keyX[i], scrollY + keyY[i], playerX + 2, playerY + 30);
                    if (hitFound) {
                        keyStates3[i] = 0;
                        keyX[i] = -5000;
                        keyY[i] = -5000;
                        if (keyStates3[0] == 0 && keyStates3[1] == 0 && keyStates3[2] == 0) {
                            dark = 0;
                        }
                        midlet.playSound(3);
                        break;
                    }
                }
            }
            // Doors block movement like walls, tested at the player's feet point (playerX, playerY
            // + 43) and with the same pushback to the blocked code.
            for (int i = 0; i < doorX.length; i++) {
                hitDoor = hitsDoor(graphics, doorImage, maskImage, scrollX + doorX[i], scrollY + doorY[i], playerX, playerY + 43);
                if (hitDoor) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    hitDoor = false;
                    break;
                }
            }
            // Horizontal walls use the feet point moved 2 to the right.
            for (int i = 0; i < hWallX.length; i++) {
                hitHWall = hitsWall(graphics, hWallImage, maskImage, scrollX + hWallX[i], scrollY + hWallY[i], playerX + 2, playerY + 43);
                if (hitHWall) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    hitHWall = false;
                    break;
                }
            }
            // Passing y - 5 cancels the 5-pixel shift inside hitsVerticalWall.
            for (int i = 0; i < vWall1X.length; i++) {
                hitVWall1 = hitsVerticalWall(graphics, vWall1Image, maskImage, scrollX + vWall1X[i], scrollY + vWall1Y[i] - 5, playerX, playerY + 43);
                if (hitVWall1) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    hitVWall1 = false;
                    break;
                }
            }
            for (int i = 0; i < vWallX.length; i++) {
                hitVWall = hitsVerticalWall(graphics, vWallImage, maskImage, scrollX + vWallX[i], scrollY + vWallY[i] - 5, playerX, playerY + 43);
                if (hitVWall) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    hitVWall = false;
                    break;
                }
            }
            // Obstacle tiles use the same test and pushback as walls.
            for (int i = 0; i < blockX.length; i++) {
                hitBlock = hitsWall(graphics, blockImage, maskImage, scrollX + blockX[i], scrollY + blockY[i], playerX, playerY + 43);
                if (hitBlock) {
                    if (direction == 1 || direction == 5) {
                        if (playerX == screenWidth / 2) {
                            scrollX += 4;
                        } else {
                            playerX -= 4;
                        }
                        direction = 9;
                    } else if (direction == 2 || direction == 6) {
                        if (playerX == screenWidth / 2) {
                            scrollX -= 4;
                        } else {
                            playerX += 4;
                        }
                        direction = 10;
                    } else if (direction == 3 || direction == 7) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY -= 4;
                        } else {
                            playerY += 4;
                        }
                        direction = 11;
                    } else if (direction == 4 || direction == 8) {
                        if (playerY == screenHeight / 2 - 10) {
                            scrollY += 4;
                        } else {
                            playerY -= 4;
                        }
                        direction = 12;
                    }
                    hitBlock = false;
                    break;
                }
            }
            // Marks the first door the bomb's point overlaps as state 2; the bomb sequence removes
            // it at timer 16 to 18. The bomb's stored point is tested every frame, so being placed
            // there is enough to mark it.
            for (int i = 0; i < doorX.length; i++) {
                hitDoorB = bombHitsDoor(graphics, doorImage, explosiveImage, scrollX + doorX[i], scrollY + doorY[i], bombX + scrollX, bombY + scrollY);
                if (hitDoorB) {
                    if (doorStates[i] == 1) {
                        doorStates[i] = 2;
                    }
                    break;
                }
            }
            // Restores the full-screen clip, so the radar and HUD draw outside the lit window.
            graphics.setClip(0, 0, screenWidth, screenHeight);
            // While a gadget is in state 2, its radar dots appear on frames whose count is a
            // multiple of 7 and radarTimer advances each frame. The timer is shared, so at 100
            // whichever gadget is being checked ends the radar.
            if (dark == 1) {
                for (int i = 0; i < 2; i++) {
                    if (gadgetStates[i] == 2) {
                        // The collected gadget briefly reveals enemy positions
                        for (int k = 0; k < enemyY.length; k++) {
                            if (frameCount % 7 == 0) {
                                graphics.fillArc(scrollX + enemyX[k], scrollY + enemyY[k], 5, 5, 0, 360);
                            }
                        }
                        if (radarTimer >= 100) {
                            gadgetStates[i] = 0;
                            radarTimer = 0;
                        }
                        radarTimer++;
                    }
                }
            }
            graphics.drawImage(bgImage, 0, 0, 20);
            // The weapon panel sits in the bottom-right corner and shows a different gun image for
            // each level.
            graphics.drawImage(gunBgImage, screenWidth - 71, screenHeight - 24, 20);
            if (level == 1) {
                graphics.drawImage(gun1Image, screenWidth - 54, screenHeight - 21, 20);
            } else if (level == 2) {
                graphics.drawImage(gun2Image, screenWidth - 59, screenHeight - 21, 20);
            } else if (level == 3) {
                graphics.drawImage(gun3Image, screenWidth - 59, screenHeight - 21, 20);
            }
            // Small plain system font for the ammunition and bomb counters.
            graphics.setFont(Font.getFont(0, 0, 8));
            graphics.drawImage(bulletImage, 3, 5, 20);
            graphics.setColor(255, 255, 0);
            graphics.drawString("" + bullets, 13, 5, 20);
            graphics.drawImage(bombIconImage, 25, 5, 20);
            graphics.setColor(255, 0, 0);
            graphics.drawString("" + bombs, 40, 5, 20);
            // With no fire flag set, the label is drawn in the panel colour with no box. While any
            // flag is set, flashCounter cycles 1 to 10, giving five frames of red text on blue and
            // five of yellow on light blue.
            if (!enemyRightHit && !enemyLeftHit && !enemyFarHit && !guardRightHit && !guardLeftHit && !guardFarHit) {
                graphics.setColor(96, 137, 218);
            } else {
                if (flashCounter < 10) {
                    flashCounter++;
                } else {
                    flashCounter = 1;
                }
                if (flashCounter > 5 && flashCounter <= 10) {
                    graphics.setColor(96, 137, 218);
                } else if (flashCounter > 0 && flashCounter <= 5) {
                    graphics.setColor(0, 0, 255);
                }
                graphics.fillRect(54, 5, 30, 12);
                if (flashCounter > 5 && flashCounter <= 10) {
                    graphics.setColor(255, 255, 0);
                } else if (flashCounter > 0 && flashCounter <= 5) {
                    graphics.setColor(255, 0, 0);
                }
            }
            graphics.setFont(midlet.boldSmallFont);
            graphics.drawString("FIRE", 55, 5, 20);
            graphics.setFont(midlet.plainSmallFont);
            graphics.drawImage(enemyPanelImage, 95, 3, 20);
            graphics.setColor(0, 0, 0);
            // Kills so far against the level's target.
            graphics.drawString("" + enemiesKilled + "/" + enemyTarget, 105, 5, 20);
            // Anchor 24 (top right) aligns the timer to the right screen edge.
            graphics.drawString("Time:" + timeLeft, screenWidth, 5, 24);
            graphics.setColor(255, 0, 0);
            // The bar's width is health itself, drawn inside an 80 by 10 outline.
            graphics.fillRect(20, screenHeight - 20, health, 8);
            graphics.setColor(255, 255, 0);
            graphics.drawRect(20, screenHeight - 20, 80, 10);
            graphics.setColor(0, 0, 0);
            graphics.setFont(midlet.plainSmallFont);
            // Briefing for the level just loaded. It clears the screen and draws over everything,
            // and paint returns afterwards.
            if (levelState == 2 && timeLeft > 0) {
                if (level == 2) {
                    midlet.menuScreen.clearScreen(graphics);
                    graphics.setColor(0, 255, 0);
                    graphics.drawRect(5, 95, 165, 80);
                    graphics.setColor(0, 255, 0);
                    graphics.drawRect(5, 5, midlet.menuScreen.bossImage.getWidth() + 8, midlet.menuScreen.bossImage.getHeight() + 3);
                    graphics.drawImage(midlet.menuScreen.bossImage, 10, 8, 20);
                    graphics.setFont(midlet.plainSmallFont);
                    // The drawing call's result is stored back in menuScreen.pageState on every
                    // frame.
                    midlet.menuScreen.pageState = TextScroller.drawWrapped(graphics, midlet.menuScreen.missionTwoPages,
                            midlet.menuScreen.missionTwoText, midlet.menuScreen.lineHeight, 10, 100, 0, 5);
                    graphics.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);
                    // The prompt appears only once TextScroller has stopped; the fire key leaves
                    // the briefing in levelState 2 whether or not it has.
                    if (!TextScroller.running) {
                        graphics.setColor(255, 0, 0);
                        graphics.drawString("PRESS JOYSTICK FOR LEVEL2", midlet.screenWidth / 2, midlet.screenHeight - 10, 33);
                        return;
                    }
                    return;
                }
                if (level == 3) {
                    midlet.menuScreen.clearScreen(graphics);
                    graphics.setColor(0, 255, 0);
                    graphics.drawRect(5, 95, 165, 80);
                    graphics.setColor(0, 255, 0);
                    graphics.drawRect(5, 5, midlet.menuScreen.bossImage.getWidth() + 5, midlet.menuScreen.bossImage.getHeight() + 3);
                    graphics.drawImage(midlet.menuScreen.bossImage, 10, 8, 20);
                    graphics.setFont(midlet.plainSmallFont);
                    midlet.menuScreen.pageState = TextScroller.drawWrapped(graphics, midlet.menuScreen.missionThreePages,
                            midlet.menuScreen.missionThreeText, midlet.menuScreen.lineHeight, 10, 100, 0, 5);
                    graphics.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);
                    if (!TextScroller.running) {
                        graphics.setColor(255, 0, 0);
                        graphics.drawString("PRESS JOYSTICK FOR LEVEL3", midlet.screenWidth / 2, midlet.screenHeight - 10, 33);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // Paused frames draw only this bar over whatever the screen already shows, in the bold
        // medium system font.
        graphics.setFont(Font.getFont(0, 1, 0));
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
        graphics.setColor(0, 0, 0);
        graphics.drawString("PAUSED", screenWidth / 2, screenHeight / 2 - 5, 17);
    }

    /**
     * Codes -1 to -7 are the Nokia FullCanvas arrow, select and soft keys. The positive codes are
     * the Canvas digit, '#' and '*' keys.
     */
    public final void keyPressed(int keyCode) {
        // The handler only changes fields; paint acts on them on the next frame.
        switch (keyCode) {
            case -7:
            case KEY_POUND:
                // repaint asks for a frame at once, so the PAUSED bar appears or disappears
                // without waiting.
                paused = !paused;
                repaint();
                break;
            // The left soft key or '*' leaves for the menu, setting its continue flag and resetting
            // its game-over state and selection first.
            case -6:
            case KEY_STAR:
                if (!paused) {
                    midlet.menuScreen.continueFlag = 1;
                    midlet.menuScreen.gameOverState = 0;
                    midlet.menuScreen.menuSelection = 0;
                    JaneBlonde_N60.screenState = 15;
                    midlet.display.setCurrent(midlet.menuScreen);
                    return;
                }
                break;
            case -5:
            case KEY_NUM5:
                // Every unpaused press first resets TextScroller and the menu layout, then fires,
                // advances a level or leaves the briefing, depending on state.
                if (!paused) {
                    TextScroller.reset();
                    midlet.menuScreen.resetLayout();
                    // A shot needs a live player in play with time and bullets left. Each such
                    // press spends one bullet and plays the level's sound.
                    if (!playerDead && levelState == 0 && timeLeft > 0 && bullets > 0) {
                        firing = 1;
                        if (level == 1) {
                            midlet.playSound(1);
                        }
                        if (level == 2) {
                            midlet.playSound(5);
                        }
                        if (level == 3) {
                            midlet.playSound(6);
                        }
                        bullets--;
                    }
                    // loadNextLevel must run before level is raised, because it picks the next
                    // layout from the current level and requires levelState 1. The tally is left
                    // only once it has added its score (scorePending back to 0).
                    if (levelState == 1 && scorePending == 0 && level == 1) {
                        loadNextLevel();
                        level = 2;
                        levelState = 2;
                        return;
                    }
                    if (levelState == 1 && scorePending == 0 && level == 2) {
                        loadNextLevel();
                        level = 3;
                        levelState = 2;
                        return;
                    }
                    // From the briefing, the next press starts play and clears the multiplier so
                    // the next tally ramps from 0.
                    if (levelState == 2) {
                        bonusMultiplier = 0;
                        levelState = 0;
                        return;
                    }
                }
                break;
            // Movement keys are ignored while moveLocked is set, the player is dead, or the tally
            // or a briefing is shown.
            case -4:
            case KEY_NUM6:
                if (!paused && !moveLocked && !playerDead && levelState == 0) {
                    direction = 1;
                    return;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (!paused && !moveLocked && !playerDead && levelState == 0) {
                    direction = 2;
                    return;
                }
                break;
            case -2:
            case KEY_NUM8:
                if (!paused && !moveLocked && !playerDead && levelState == 0) {
                    direction = 4;
                    return;
                }
                break;
            case -1:
            case KEY_NUM2:
                if (!paused && !moveLocked && !playerDead && levelState == 0) {
                    direction = 3;
                    return;
                }
                break;
            // Key '0' places a bomb in world coordinates by subtracting the scroll, so it stays put
            // as the world scrolls. For example, facing right with playerX 88 and scrollX -40 gives
            // bombX = 88 + 4 + 40 + 15 = 147.
            case KEY_NUM0:
                if (!paused && bombs > 0 && levelState == 0 && timeLeft > 0) {
                    bombActive = 1;
                    // Standing and blocked codes drop the bomb at the same offset as their moving
                    // code.
                    if (direction == 1 || direction == 5 || direction == 9) {
                        bombX = playerX + 4 - scrollX + 15;
                        bombY = playerY + 30 - scrollY + 5;
                    }
                    if (direction == 2 || direction == 6 || direction == 10) {
                        bombX = playerX - 9 - scrollX;
                        bombY = playerY + 30 - scrollY + 5;
                    }
                    if (direction == 4 || direction == 8 || direction == 12) {
                        bombX = playerX + 2 - scrollX + 5;
                        bombY = playerY + 35 - scrollY + 15;
                    }
                    if (direction == 3 || direction == 7 || direction == 11) {
                        bombX = playerX + 2 - scrollX + 4;
                        bombY = playerY + 25 - scrollY + 12;
                    }
                    bombs--;
                    return;
                }
                break;
            case KEY_NUM1:
                if (!paused) {
                    return;
                }
                break;
            case KEY_NUM3:
                if (!paused) {
                    return;
                }
                break;
            case KEY_NUM7:
                if (!paused) {
                    return;
                }
                break;
            case KEY_NUM9:
                if (!paused) {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releasing an arrow turns the current code into the standing code 5 to 8 for that facing,
     * replacing any blocked code, and releasing fire ends firing.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                if (!paused) {
                    firing = 0;
                }
                break;
            case -4:
            case KEY_NUM6:
                if (!paused) {
                    direction = 5;
                    return;
                }
                break;
            case -3:
            case KEY_NUM4:
                if (!paused) {
                    direction = 6;
                    return;
                }
                break;
            case -2:
            case KEY_NUM8:
                if (!paused) {
                    direction = 8;
                    upFrame = 1;
                    return;
                }
                break;
            case -1:
            case KEY_NUM2:
                if (!paused) {
                    direction = 7;
                    downFrame = 1;
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the live arrays to the next layout: from level 1 to the level 2 tables, or from
     * level 2 to the level 3 tables, and only while the tally shows (levelState 1); otherwise it
     * does nothing. It rebuilds each live array at the new table's length, marks every state slot
     * present, zeroes bombs, bullets and kills, sets the new clock and exit, and returns the
     * player to the start. score is kept.
     */
    public final void loadNextLevel() {
        if (level == 1 && levelState == 1) {
            hWallX = new int[hWallX2.length];
            hWallY = new int[hWallY2.length];
            vWall1X = new int[vWall1X2.length];
            vWall1Y = new int[vWall1Y2.length];
            vWallX = new int[vWallX2.length];
            vWallY = new int[vWallY2.length];
            doorX = new int[doorX2.length];
            doorY = new int[doorY2.length];
            enemyX = new int[enemyX2.length];
            enemyY = new int[enemyY2.length];
            guardX = new int[guardX2.length];
            guardY = new int[guardY2.length];
            bombPickX = new int[bombPickX2.length];
            bombPickY = new int[bombPickY2.length];
            bulletX = new int[bulletX2.length];
            bulletY = new int[bulletY2.length];
            laserStartX = new int[laserStartX2.length];
            laserStartY = new int[laserStartY2.length];
            laserEndX = new int[laserEndX2.length];
            laserEndY = new int[laserEndY2.length];
            blockX = new int[blockX2.length];
            blockY = new int[blockY2.length];
            keyX = new int[keyX2.length];
            keyY = new int[keyY2.length];
            gadgetX = new int[gadgetX2.length];
            gadgetY = new int[gadgetY2.length];
            lifeX = new int[lifeX2.length];
            lifeY = new int[lifeY2.length];
            torchX = new int[torchX2.length];
            torchY = new int[torchY2.length];
            for (int i = 0; i < hWallX2.length; i++) {
                hWallX[i] = hWallX2[i];
                hWallY[i] = hWallY2[i];
            }
            for (int i = 0; i < vWall1X2.length; i++) {
                vWall1X[i] = vWall1X2[i];
                vWall1Y[i] = vWall1Y2[i];
            }
            for (int i = 0; i < vWallX2.length; i++) {
                vWallX[i] = vWallX2[i];
                vWallY[i] = vWallY2[i];
            }
            for (int i = 0; i < doorX2.length; i++) {
                doorX[i] = doorX2[i];
                doorY[i] = doorY2[i];
                doorStates[i] = 1;
            }
            for (int i = 0; i < lifeX2.length; i++) {
                lifeX[i] = lifeX2[i];
                lifeY[i] = lifeY2[i];
                lifeStates[i] = 1;
                livesTaken = 0;
            }
            for (int i = 0; i < enemyX2.length; i++) {
                enemyX[i] = enemyX2[i];
                enemyY[i] = enemyY2[i];
                enemyLife[i] = 1;
                enemyStates[i] = 0;
            }
            for (int i = 0; i < guardX2.length; i++) {
                guardX[i] = guardX2[i];
                guardY[i] = guardY2[i];
                guardLife[i] = 1;
                guardStates[i] = 0;
            }
            for (int i = 0; i < bombPickX2.length; i++) {
                bombPickX[i] = bombPickX2[i];
                bombPickY[i] = bombPickY2[i];
                bombPickStates[i] = 1;
            }
            for (int i = 0; i < bulletX2.length; i++) {
                bulletX[i] = bulletX2[i];
                bulletY[i] = bulletY2[i];
                bulletStates[i] = 1;
            }
            bullets = 0;
            for (int i = 0; i < blockX2.length; i++) {
                blockX[i] = blockX2[i];
                blockY[i] = blockY2[i];
            }
            for (int i = 0; i < laserStartX2.length; i++) {
                laserStartX[i] = laserStartX2[i];
                laserStartY[i] = laserStartY2[i];
                laserEndX[i] = laserEndX2[i];
                laserEndY[i] = laserEndY2[i];
            }
            for (int i = 0; i < keyX2.length; i++) {
                keyX[i] = keyX2[i];
                keyY[i] = keyY2[i];
                keyStates2[i] = 1;
            }
            for (int i = 0; i < gadgetX2.length; i++) {
                gadgetX[i] = gadgetX2[i];
                gadgetY[i] = gadgetY2[i];
                gadgetStates[i] = 1;
            }
            for (int i = 0; i < torchX2.length; i++) {
                torchX[i] = torchX2[i];
                torchY[i] = torchY2[i];
                torchStates[i] = 1;
            }
            dark = 1;
            downFrame = 1;
            upFrame = 1;
            leftFrame = 1;
            rightFrame = 1;
            enemyLeftFrame = 0;
            enemyRightFrame = 0;
            enemyState = 0;
            enemyFarFrame = 0;
            deathTimer = 0;
            enemyHits = 0;
            bombTimer = 0;
            torchTimer = 0;
            radarTimer = 0;
            // Level 2 gets 250 ticks, 3750 frames at one tick per 15.
            timeLeft = 250;
            bombActive = 0;
            torchOn = 0;
            bombX = 0;
            bombY = 0;
            scrollX = 0;
            scrollY = 0;
            moveLocked = false;
            hitFound = false;
            enemyRightHit = false;
            guardRightHit = false;
            hitGuard = false;
            hitDoorB = false;
            hitLife = false;
            hitLaser = false;
            playerDead = false;
            exitHit = false;
            bombs = 0;
            floorX = 0;
            floorY = 156;
            dark = 1;
            direction = 7;
            bombActive = 0;
            torchOn = 0;
            guardLeftFrame = 0;
            guardRightFrame = 0;
            guardState = 0;
            guardFarFrame = 0;
            guardHits = 0;
            enemiesKilled = 0;
            exitOpening = 0;
            firing = 0;
            playerX = screenWidth / 2;
            playerY = screenHeight / 2 - 18;
            // The level 2 exit starts at x 112 and opening slides it to 86.
            exitX = 112;
            exitY = -218;
            return;
        }
        if (level == 2 && levelState == 1) {
            lifeX = new int[lifeX3.length];
            lifeY = new int[lifeY3.length];
            hWallX = new int[hWallX3.length];
            hWallY = new int[hWallY3.length];
            vWall1X = new int[vWall1X3.length];
            vWall1Y = new int[vWall1Y3.length];
            vWallX = new int[vWallX3.length];
            vWallY = new int[vWallY3.length];
            doorX = new int[doorX3.length];
            doorY = new int[doorY3.length];
            enemyX = new int[enemyX3.length];
            enemyY = new int[enemyY3.length];
            guardX = new int[guardX3.length];
            guardY = new int[guardY3.length];
            bombPickX = new int[bombPickX3.length];
            bombPickY = new int[bombPickY3.length];
            bulletX = new int[bulletX3.length];
            bulletY = new int[bulletY3.length];
            // Level 3 reuses the level 2 laser segments.
            laserStartX = new int[laserStartX2.length];
            laserStartY = new int[laserStartY2.length];
            laserEndX = new int[laserEndX2.length];
            laserEndY = new int[laserEndY2.length];
            blockX = new int[blockX3.length];
            blockY = new int[blockY3.length];
            keyX = new int[keyX3.length];
            keyY = new int[keyY3.length];
            gadgetX = new int[gadgetX3.length];
            gadgetY = new int[gadgetY3.length];
            torchX = new int[torchX3.length];
            torchY = new int[torchY3.length];
            for (int i = 0; i < hWallX3.length; i++) {
                hWallX[i] = hWallX3[i];
                hWallY[i] = hWallY3[i];
            }
            for (int i = 0; i < vWall1X3.length; i++) {
                vWall1X[i] = vWall1X3[i];
                vWall1Y[i] = vWall1Y3[i];
            }
            for (int i = 0; i < torchX3.length; i++) {
                torchX[i] = torchX3[i];
                torchY[i] = torchY3[i];
                torchStates[i] = 1;
            }
            for (int i = 0; i < lifeX3.length; i++) {
                lifeX[i] = lifeX3[i];
                lifeY[i] = lifeY3[i];
                lifeStates[i] = 1;
            }
            livesTaken = 0;
            for (int i = 0; i < vWallX3.length; i++) {
                vWallX[i] = vWallX3[i];
                vWallY[i] = vWallY3[i];
            }
            for (int i = 0; i < doorX3.length; i++) {
                doorX[i] = doorX3[i];
                doorY[i] = doorY3[i];
                doorStates[i] = 1;
            }
            for (int i = 0; i < enemyX3.length; i++) {
                enemyX[i] = enemyX3[i];
                enemyY[i] = enemyY3[i];
                enemyLife[i] = 1;
                enemyStates[i] = 0;
            }
            for (int i = 0; i < guardX3.length; i++) {
                guardX[i] = guardX3[i];
                guardY[i] = guardY3[i];
                guardLife[i] = 1;
                guardStates[i] = 0;
            }
            for (int i = 0; i < bombPickX2.length; i++) {
                bombPickX[i] = bombPickX3[i];
                bombPickY[i] = bombPickY3[i];
                bombPickStates[i] = 1;
            }
            for (int i = 0; i < bulletX3.length; i++) {
                bulletX[i] = bulletX3[i];
                bulletY[i] = bulletY3[i];
                bulletStates[i] = 1;
            }
            bullets = 0;
            for (int i = 0; i < blockX3.length; i++) {
                blockX[i] = blockX3[i];
                blockY[i] = blockY3[i];
            }
            for (int i = 0; i < laserStartX2.length; i++) {
                laserStartX[i] = laserStartX2[i];
                laserStartY[i] = laserStartY2[i];
                laserEndX[i] = laserEndX2[i];
                laserEndY[i] = laserEndY2[i];
            }
            for (int i = 0; i < keyX3.length; i++) {
                keyX[i] = keyX3[i];
                keyY[i] = keyY3[i];
                keyStates3[i] = 1;
            }
            for (int i = 0; i < gadgetX3.length; i++) {
                gadgetX[i] = gadgetX3[i];
                gadgetY[i] = gadgetY3[i];
                gadgetStates[i] = 1;
            }
            dark = 1;
            downFrame = 1;
            upFrame = 1;
            leftFrame = 1;
            rightFrame = 1;
            enemyLeftFrame = 0;
            enemyRightFrame = 0;
            enemyState = 0;
            enemyFarFrame = 0;
            deathTimer = 0;
            enemyHits = 0;
            bombTimer = 0;
            torchTimer = 0;
            radarTimer = 0;
            // Level 3 gets 300 ticks, 4500 frames.
            timeLeft = 300;
            bombActive = 0;
            torchOn = 0;
            bombX = 0;
            bombY = 0;
            scrollX = 0;
            scrollY = 0;
            moveLocked = false;
            hitFound = false;
            enemyRightHit = false;
            guardRightHit = false;
            hitGuard = false;
            hitDoorB = false;
            hitLife = false;
            hitLaser = false;
            playerDead = false;
            exitHit = false;
            bombs = 0;
            floorX = 0;
            floorY = 156;
            dark = 1;
            direction = 7;
            bombActive = 0;
            torchOn = 0;
            guardLeftFrame = 0;
            guardRightFrame = 0;
            guardState = 0;
            guardFarFrame = 0;
            guardHits = 0;
            enemiesKilled = 0;
            exitOpening = 0;
            firing = 0;
            playerX = screenWidth / 2;
            playerY = screenHeight / 2 - 18;
            // The level 3 exit starts at x 293 and opening slides it to 267.
            exitX = 293;
            exitY = -218;
            return;
        }
    }

    /**
     * Adds 100 for each leftover bomb, each torch taken and each leftover bullet, plus the menu's
     * idleCounter, to score. It then records finalScore, sets screen state 10 and shows the menu
     * screen. With 1 bomb, 2 torches and 3 bullets it adds 600 before idleCounter. paint calls it
     * after a level 3 win and at the end of the game-over screen.
     */
    final void endGame() {
        score = bombs * 100 + torchesTaken * 100 + bullets * 100 + midlet.menuScreen.idleCounter + score;
        finalScore = score;
        JaneBlonde_N60.screenState = 10;
        midlet.display.setCurrent(midlet.menuScreen);
    }

    /**
     * Requests a repaint of the whole screen; the frame itself runs later, in paint.
     */
    public final void redrawScreen() {
        repaint(0, 0, screenWidth, screenHeight);
    }
}
