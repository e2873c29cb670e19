/*
 * Draws and handles keys for the screens around gameplay: a loading bar, an intro prompt, the main
 * and pause menus, scrolling help, about and hall-of-fame texts, the top scores, game over and a
 * score-submission prompt. A nested FullCanvas shows the power-ups and the first mission before
 * play starts. The static screenState on the midlet class chooses what paint draws, and the key
 * handlers change it, along with menuSelection, scrollOffset or the Displayable shown. At
 * construction, initLayout splits each long text once through paginateText into vectors of line
 * end offsets, which TextScroller.drawWrapped reads together with scrollOffset and visibleRows. A
 * '#' in a text forces a line break and is turned into a space only after splitting, so the text
 * resources and the vectors must exist before initLayout runs.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Java ME Platform
 *
 * Description	: GameScreen class
 *
 */


//---------------------------------------------------------------------------
// The GameScreen class draws the loading, intro, menu, help, score and
// information screens and handles the keys pressed on them.
//---------------------------------------------------------------------------
final class GameScreen extends FullCanvas {

	Image loadingImage;
	Image introImage;
	Image bossImage;
	int scrollBase;
	int columnMargin;
	int menuTop;
	int columnWidth;
	int visibleRows;
	int scrollOffset;
	int frameTick;
	int arrowTopY;
	int arrowBottomY;
	/**
	 * Read only by the VERTICAL_SCROLL branch of scrollBy, where it picks an entry of
	 * columnWeights.
	 */
	byte columnIndex;
	/**
	 * Counts paints on the loading and intro screens; the loading screen sets it back to 0 when it
	 * reaches 20.
	 */
	byte loadTick;
	/**
	 * Set to 1 by the power-up screen after a "Play Again" reset and to 0 by the Game Over screen;
	 * together with gameOverState it picks the label of main menu item 0.
	 */
	byte continueFlag;
	byte menuSelection;
	byte gameOverState;
	byte lineHeight;
	/**
	 * Holds the last value returned by TextScroller.drawWrapped. A value of 1 or 2 hides the up
	 * arrow and blocks the up key, and 1 or 8 does the same for the down arrow and key.
	 */
	byte pageState;
	boolean scrollLocked;
	/**
	 * When true, the fire, star and arrow handlers skip their work; the pound key handler does not
	 * check it.
	 */
	boolean inputLocked;
	/**
	 * Set true when the player chooses to submit a score and false when the pound key skips
	 * submission.
	 */
	boolean submitScore;
	boolean soundOn = true;
	/**
	 * All six start at 1; scrollBy divides an entry by columnWidth to get a line count.
	 */
	int[] columnWeights;
	/**
	 * Six slots each for names and scores. The Top Score screen draws only indices 0 to 4, and the
	 * pound key writes the latest final score into index 5.
	 */
	String[] playerNames;
	int[] playerScores;
	String[] infoTexts;
	String[] mainMenuItems;
	String[] pauseMenuItems;
	/**
	 * Each page vector receives Integer line end offsets from paginateText, which initLayout fills
	 * in.
	 */
	Vector gameHelpPages;
	Vector howToPlayPages;
	Vector aboutPages;
	Vector hallOfFamePages;
	Vector introPages;
	Vector missionOnePages;
	Vector missionTwoPages;
	Vector missionThreePages;
	/**
	 * Shared midlet supplying fonts, screen size, images, forms and the Display that every screen
	 * change here goes through.
	 */
	JaneBlonde_N60 midlet;

	/**
	 * These texts are paginated with their '#' marks in place, and initLayout then replaces each
	 * '#' with a space for drawing.
	 */
	String gameHelpText;
	String howToPlayText;
	String missionOneText;
	String missionTwoText;
	String missionThreeText;

	// Screen shown before the first level: the power-ups, then the mission
	FullCanvas powerupScreen = new FullCanvas()
	{

		// Page 1 draws the five power-up icons with their captions at fixed positions; page 2
		// draws the boss image and the first mission text in a framed box.
		public final void paint(Graphics g) {

			// Clear the screen
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
			if (powerupPage == 1) {
				g.setColor(0, 0, 0);
				// Page 1 also fills a fixed 176 by 208 area black on top of the full-screen clear.
				g.fillRect(0, 0, 176, 208);
				g.setColor(255, 255, 255);
				g.drawImage(midlet.gameScreen.gadgetImage, 5, 20, Graphics.LEFT
						| Graphics.TOP);
				g.drawString("Radar! See The Enemy!", 35, 25, Graphics.LEFT
						| Graphics.TOP);

				g.drawImage(midlet.gameScreen.explosiveImage, 10, 53,
						Graphics.LEFT | Graphics.TOP);
				g.drawString("Dynamite! Destroy Doors!", 35, 50, Graphics.LEFT
						| Graphics.TOP);

				g.drawImage(midlet.gameScreen.torchImage, 10, 70, Graphics.LEFT
						| Graphics.TOP);
				g.drawString("Torch! See in the Dark!", 35, 70, Graphics.LEFT
						| Graphics.TOP);

				g.drawImage(midlet.gameScreen.bulletImage, 10, 90, Graphics.LEFT
						| Graphics.TOP);
				g.drawString("Ammunition! Fire Away! ", 35, 90, Graphics.LEFT
						| Graphics.TOP);

				g.drawImage(midlet.gameScreen.lifeImage, 10, 110,
						Graphics.LEFT | Graphics.TOP);
				g.drawString("Medicine! Regain Health!", 35, 110, Graphics.LEFT
						| Graphics.TOP);

				g.setColor(0, 255, 0);
				g.setFont(midlet.plainSmallFont);
				g.drawString("PRESS JOYSTICK ", midlet.screenWidth / 2,
						midlet.screenHeight - 20, Graphics.BOTTOM
								| Graphics.HCENTER);

			}
			if (powerupPage == 2) {
				clearScreen(g);
				// Draw the mission bar
				g.setColor(0, 255, 0);
				g.drawRect(5, 95, 165, 80);

				g.setColor(0, 255, 0);
				g.drawRect(5, 5, bossImage.getWidth() + 5,
						bossImage.getHeight() + 3);
				g.drawImage(bossImage, 10, 8, Graphics.LEFT | Graphics.TOP);
				// Draw the text on the mission bar
				g.setFont(midlet.plainSmallFont);
				// Draws the mission text five lines tall from y 100, starting at scrollOffset, and
				// stores the result in the outer pageState.
				pageState = TextScroller
						.drawWrapped(g, missionOnePages, missionOneText, lineHeight,
								10, 100, scrollOffset, 5);
				// Restores a full-screen clip so the prompt below the box is drawn whatever clip
				// drawWrapped left set.
				g.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);

				// Ask the user to continue
				if (TextScroller.running == false) {
					// The level prompt appears only while TextScroller.running is false.
					g.setColor(255, 0, 0);
					g
							.drawString("PRESS JOYSTICK FOR LEVEL1",
									midlet.screenWidth / 2,
									midlet.screenHeight - 10, Graphics.BOTTOM
											| Graphics.HCENTER);
				}

			}

		}

		// Fire first moves from page 1 to page 2 and then, on page 2, starts the game; the arrow
		// keys leave the screen unchanged whether input is locked or not.
		public final void keyPressed(int keyCode) {
			switch (keyCode) {
			case -5:
			case KEY_NUM5: // FIRE
				if (!inputLocked) {

					// Leaving for gameplay sets the scroller's line index and count to
					// scrollOffset and marks it running, as the COLUMN_SCROLL branch of scrollBy
					// does.
					if (powerupPage >= 2) {
						TextScroller.lineIndex = scrollOffset;
						TextScroller.lineCount = scrollOffset;
						TextScroller.running = true;
						JaneBlonde_N60.screenState = JaneBlonde_N60.GAMERUNNING;
						
						
						// When the menu label reads "Play Again", the game is reset and
						// continueFlag is set to 1, so the menu later offers "Continue2play" as
						// long as gameOverState is 0.
						if (mainMenuItems[0].equals("Play Again")) {
							midlet.gameScreen.resetGame();
							continueFlag = 1;
						}
						
						// Clearing this flag makes animate repaint the main canvas again instead
						// of the power-up canvas.
						usingPowerupScreen = false;
						midlet.display.setCurrent(midlet.gameScreen);
						return;
					}
					if (powerupPage < 2) {
						powerupPage++;
					}
				}
				break;

			case -4:
			case KEY_NUM6: // RIGHT
				if (!inputLocked) {
					return;
				}
				break;

			case -3:
			case KEY_NUM4: // LEFT
				if (!inputLocked) {
					return;
				}
				break;

			case -2:
			case KEY_NUM8: // DOWN
				if (!inputLocked) {
					return;
				}
				break;

			case -1:
			case KEY_NUM2: // UP
				if (!inputLocked) {
					return;
				}
				break;

			} // case

		} // keyPressed

	};

	/**
	 * Page of the power-up screen, 1 or 2; selectMenuItem sets it back to 1 before a new game.
	 */
	int powerupPage = 1;

	/**
	 * Picks which canvas animate repaints. It is set when the power-up screen is shown and cleared
	 * when play starts.
	 */
	boolean usingPowerupScreen = false;

	boolean isActive = true;
	boolean isVisible = true;
	int idleCounter = 0;

	// ---------------------------------------------------------------------------
	// A constructor that loads the texts and images of the screens
	// and lays out the scrolling texts
	// ---------------------------------------------------------------------------
	public GameScreen(JaneBlonde_N60 midlet) {
		// Initialise all of the variables for the GameScreen
		int i;

		// The midlet reference is stored first because initLayout and loadSounds below both read
		// it.
		this.midlet = midlet;

		// Each '#' in these strings forces a line break during pagination.
		missionOneText = "Jane, get in, get the key and get out as fast as you can. Leave no one alive. Beware of hidden danger in the darkness. This mission could be fatal. ";
		missionTwoText = "Well done Jane. The next # mission will require you to locate 2 special keys. Time is against you! Take no prisoners! Be swift and deadly.";
		missionThreeText = "Congratulations Jane! You are one mission away from a # well earned break! Find the last #3 keys and come home! Alive!                   ";

		columnWeights = new int[6];
		playerNames = new String[6];
		playerScores = new int[6];

		for (i = 0; i < columnWeights.length; i++) {
			columnWeights[i] = 1;
		}

		// Placeholder names and zero scores remain until loadScore parses a score string.
		playerNames[0] = "A";
		playerNames[1] = "B";
		playerNames[2] = "C";
		playerNames[3] = "D";
		playerNames[4] = "E";
		playerNames[5] = "F";

		for (i = 0; i < playerScores.length; i++) {
			playerScores[i] = 0;
		}

		// Index 0 is the intro prompt, 1 the hall-of-fame text and 2 the about text; initLayout
		// paginates all three.
		infoTexts = new String[3];

		infoTexts[0] = "Press Joystick ";
		infoTexts[1] = "List of top 10 players and their score. Downloading data may # take some time.This functionality is available  only with compatible handsets & operator networks.";
		infoTexts[2] = "Copyright \u00a9 Examplesoft Ltd.# For any enquiries, send an email to games@ examplesoft.example# Visit us at# www.examplesoft.example";

		// selectMenuItem acts on the index: 0 starts or continues, 3 toggles sound, 7 exits, and
		// every other index adds 2 to give the next screenState.
		mainMenuItems = new String[8];

		mainMenuItems[0] = "Start2play";
		mainMenuItems[1] = "Game2play";
		mainMenuItems[2] = "How2play";
		mainMenuItems[3] = "Sound(on)";
		mainMenuItems[4] = "Top Score";
		mainMenuItems[5] = "Hall of Fame";
		mainMenuItems[6] = "About";
		mainMenuItems[7] = "Exit";

		// Pause menu entries, selected in screenState 15.
		pauseMenuItems = new String[3];

		pauseMenuItems[0] = "Continue2play";
		pauseMenuItems[1] = "New Game";
		pauseMenuItems[2] = "Main Menu";

		// If an image fails to load, the rest of this block is skipped, including initLayout and
		// loadSounds, and the exception is only printed.
		try {

			// Load all the scrolling text screens

			gameHelpText = readResource("/g2p.txt");
			howToPlayText = readResource("/h2p.txt");
			// The vectors are created before initLayout, which appends the line offsets to them.
			gameHelpPages = new Vector();
			howToPlayPages = new Vector();
			aboutPages = new Vector();
			hallOfFamePages = new Vector();
			Vector ingamePages = new Vector();
			introPages = new Vector();
			missionOnePages = new Vector();
			missionTwoPages = new Vector();
			missionThreePages = new Vector();

			introImage = Image.createImage("/intro.gif");
			bossImage = Image.createImage("/boss.png");
			loadingImage = Image.createImage("/intro/loading.png");
			// Initialise the layout
			initLayout();

			// Load the sounds
			midlet.loadSounds();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Each case draws one screenState. Cases 0 and 10 also change state as a side effect of
	 * painting, so they advance on repaint rather than on a key.
	 */
	public final void paint(Graphics graphic) {
		graphic.setFont(midlet.plainSmallFont);
		// Select different menu screens according to the machine state
		switch (JaneBlonde_N60.screenState) {
		// Show the loading screen
		case 0: {
			// Each paint adds one tick; at 20 ticks the loading screen plays sound 0 and moves to
			// the intro state.
			loadTick++;
			
			clearScreen(graphic);
			
			graphic.drawImage(loadingImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			// Segments are drawn for x from 0 to loadTick / 5. On model 2, with loadTick 12, x
			// runs 0 to 2, so three 18-pixel blocks at 20-pixel steps fill 58 of the 100-pixel
			// bar. Models 3 and 1 use the same scheme with 24- and 8-pixel steps.
			if (midlet.deviceModel == 2) {
			graphic.setColor(0, 255, 0);
			graphic.fillRect(midlet.screenWidth / 2 - 50, midlet.screenHeight - 30,
					100, 10);
			graphic.setColor(0, 0, 255);
			for (int x = 0; x <= loadTick / 5; x++) {
				graphic.fillRect(midlet.screenWidth / 2 - 50 + x * 20,
						midlet.screenHeight - 30, 18, 10);
			}

			graphic.setColor(0, 0, 0);
			graphic.drawRect(midlet.screenWidth / 2 - 50, midlet.screenHeight - 30,
					100, 10);
			}  else if (midlet.deviceModel == 3)  {
				graphic.setColor(0, 255, 0);
				graphic.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 15,
						120, 10);
				graphic.setColor(0, 0, 255);
				for (int x = 0; x <= loadTick / 5; x++) {
					graphic.fillRect(midlet.screenWidth / 2 - 60 + x * 24,
							midlet.screenHeight - 15, 22, 10);
				}
				graphic.setColor(0, 0, 0);
				graphic.drawRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 15,
						120, 10);
			} else if (midlet.deviceModel == 1)  {
				graphic.setColor(0, 255, 0);
				graphic.fillRect(midlet.screenWidth / 2 - 20, midlet.screenHeight - 30,
						40, 10);
				graphic.setColor(0, 0, 255);
				for (int x = 0; x <= loadTick / 5; x++) {
					graphic.fillRect(midlet.screenWidth / 2 - 20 + x * 8,
							midlet.screenHeight - 30, 6, 10);
				}
				graphic.setColor(0, 0, 0);
				graphic.drawRect(midlet.screenWidth / 2 - 20, midlet.screenHeight - 30,
						40, 10);
			} 

			graphic.setColor(0xFFFFFF);
			graphic.setFont(midlet.boldSmallFont);

			if (loadTick >= 20) {
				loadTick = 0;
				midlet.playSound(0);
				JaneBlonde_N60.screenState = 1;
			}
			break;
		} // LOADING
		// Show the intro screen and a scrolling text telling which buttons are
		// used
		case 1: {
			// loadTick keeps counting here without being reset; it only times the prompt.
			loadTick++;
			clearScreen(graphic);
			graphic.drawImage(introImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			graphic.setColor(0, 0, 0);
			graphic.fillRect(55, midlet.screenHeight - 20, 80, 16);
			graphic.setColor(255, 255, 255);

			// On ticks that are multiples of 20 the prompt is not drawn and the scroller is reset
			// instead, which restarts the prompt text.
			if (loadTick % 20 != 0) {
				try {
					pageState = TextScroller.drawWrapped(graphic, introPages,
							infoTexts[0], (byte) 12, 60, midlet.screenHeight - 20, 0, 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				TextScroller.reset();
			}
			break;
		} // INTRO
		// Show the main menu
		case JaneBlonde_N60.GAMEMENU:
			clearScreen(graphic);
			graphic.setColor(0xFFFFFF);
			graphic.setFont(midlet.boldSmallFont);
			graphic.drawImage(introImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			// The label of item 0 is chosen from the game state: "Continue2play" during a game and
			// "Play Again" after a game over.
			if (continueFlag == 1 && gameOverState == 0) {
				mainMenuItems[0] = "Continue2play";
			}

			if (gameOverState == 1 && continueFlag == 0) {
				mainMenuItems[0] = "Play Again";
			}

			// Menu items
			// Draw arrows to pick the item
			graphic.setColor(0, 0, 0);
			graphic.fillRect(
					35,
					midlet.screenHeight - 15,
					100,15);
			graphic.setColor(255, 255, 255);
			// frameTick cycles from 0 to 100, so the side arrows are hidden on one paint in three
			// and appear to blink.
			if (frameTick % 3 != 0) {
				drawArrow(graphic, 35, midlet.screenHeight - 12, 6,
						180);
				drawArrow(graphic, 130, midlet.screenHeight - 12, 6,
						0);
			}

			// Only the item at menuSelection is drawn, centred between the two arrows.
			TextScroller.drawMenuItem(graphic, mainMenuItems, midlet.screenWidth / 2,
					midlet.screenHeight - 12, menuSelection, null);
			break;

		// Show the Pause menu
		case 15:
			// Pause menu, state 15, drawn like the main menu with a slightly wider bar.
			clearScreen(graphic);
			graphic.setColor(0xFFFFFF);
			graphic.setFont(midlet.boldSmallFont);
			graphic.drawImage(introImage, 0, 0, Graphics.LEFT | Graphics.TOP);

			// Menu items
			// Draw arrows to pick the item
			graphic.setColor(0, 0, 0);
			graphic.fillRect(
					35,
					midlet.screenHeight - 15,
					105,15);
			graphic.setColor(255, 255, 255);
			if (frameTick % 3 != 0) {
				drawArrow(graphic, 35, midlet.screenHeight - 12, 6,
						180);
				drawArrow(graphic, 135, midlet.screenHeight - 12, 6,
						0);
			}

			TextScroller.drawMenuItem(graphic, pauseMenuItems, midlet.screenWidth / 2,
					midlet.screenHeight - 12, menuSelection, null);
			break;
			
		// Show the game help screen
		case 3:
			clearScreen(graphic);

			// scrolling help texts -- Game help and how to play
			// ------------------------------------------------------------
			graphic.setColor(0x00FFFF);
			// Device model 1 shows no title or footer on this screen.
			if (midlet.deviceModel != 1) {
				
				graphic.setFont(midlet.boldSmallFont);
				graphic.drawString("Game2play", midlet.screenWidth / 2, 0, Graphics.TOP
						| Graphics.HCENTER);
				graphic.drawString("\u00a9Examplesoft", midlet.screenWidth / 2, midlet.screenHeight
						- 10, Graphics.TOP | Graphics.HCENTER);
			}
			graphic.setFont(midlet.plainSmallFont);
			pageState = TextScroller.drawWrapped(graphic, gameHelpPages,
					gameHelpText, lineHeight, columnMargin, menuTop, scrollOffset,
					visibleRows);
			graphic.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);

			// The arrows show only when drawWrapped reports more text above or below, matching the
			// rules the up and down keys use.
			if (pageState != 1 && pageState != 2) {
				// Draw the scroll up arrow
				drawArrow(graphic, midlet.screenWidth / 2, arrowTopY, 6, 90);
			}
			if (pageState != 1 && pageState != 8) {
				// Draw the scroll down arrow
				drawArrow(graphic, midlet.screenWidth / 2, arrowBottomY, 6,
						270);
			}

			break;
		// Show the How to Play screen
		case 4:
			clearScreen(graphic);
			graphic.setColor(0xFFFFFF);
			graphic.setFont(midlet.boldSmallFont);
			graphic.drawString("How2play", midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			// scrolling help texts -- Game help and how to play
			// ------------------------------------------------------------
			graphic.setFont(midlet.plainSmallFont);
			pageState = TextScroller.drawWrapped(graphic, howToPlayPages,
					howToPlayText, lineHeight, columnMargin, menuTop, scrollOffset,
					visibleRows);
			graphic.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);
			
			if (pageState != 1 && pageState != 2) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowTopY, 6, 90);
			}
			if (pageState != 1 && pageState != 8) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowBottomY, 6,
						270);
			}
			graphic.drawString("\u00a9Examplesoft", midlet.screenWidth / 2, midlet.screenHeight
					- 12, Graphics.TOP | Graphics.HCENTER);

			break;
		// Show the Top Score screen
		case 6:
			
			clearScreen(graphic);
			graphic.setColor(0xFFFFFF);
			graphic.setFont(midlet.boldSmallFont);
			graphic.drawString("Top Score", midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);
			graphic.setFont(midlet.plainSmallFont);
			graphic.drawString("\u00a9Examplesoft", midlet.screenWidth / 2, midlet.screenHeight
					- 12, Graphics.TOP | Graphics.HCENTER);	
			// The loop stops one short of the array length, so five of the six name and score
			// pairs are listed, 14 pixels apart from y 20.
			for (int i=0; i<playerScores.length-1; i++){
				graphic.drawString(""+playerNames[i],5,i*14+20,Graphics.TOP|Graphics.LEFT);
				graphic.drawString(""+playerScores[i],midlet.screenWidth-5,i*14+20,Graphics.TOP|Graphics.RIGHT);
			}
	
			break;
		// Show the Hall of Fame screen
		case 7:
			
			clearScreen(graphic);
			graphic.setColor(0x00FFFFFF);
			graphic.setFont(midlet.boldMediumFont);

			graphic.drawString("Hall of Fame", midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			graphic.setFont(midlet.plainSmallFont);
			pageState = TextScroller.drawWrapped(graphic, hallOfFamePages,
					infoTexts[1], lineHeight, 10, menuTop, scrollOffset,
					visibleRows);
			graphic.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);

			if (pageState != 1 && pageState != 2) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowTopY, 6, 90);
			}
			if (pageState != 1 && pageState != 8) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowBottomY, 6,
						270);
			}
			graphic.drawString("Back", midlet.screenWidth - 2, midlet.screenHeight - 12,
					Graphics.TOP | Graphics.RIGHT);

			graphic.drawString("Continue", 2, midlet.screenHeight - 12, Graphics.TOP
					| Graphics.LEFT);

			break;
			
		// Show the About screen
		case 8:
			
			clearScreen(graphic);
			graphic.setColor(0x00FFFFFF);
			graphic.setFont(midlet.boldSmallFont);

			graphic.drawString("About", midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			graphic.setFont(midlet.plainSmallFont);
			pageState = TextScroller.drawWrapped(graphic, aboutPages,
					infoTexts[2], lineHeight, 10, menuTop, scrollOffset,
					visibleRows);
			graphic.setClip(0, 0, midlet.screenWidth, midlet.screenHeight);

			if (pageState != 1 && pageState != 2) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowTopY, 6, 90);
			}
			if (pageState != 1 && pageState != 8) {
				drawArrow(graphic, midlet.screenWidth / 2, arrowBottomY, 6,
						270);
			}

			break;

	
		// Show the Game Over screen
		case 10:
			// Painting the game-over screen sets gameOverState to 1 and continueFlag to 0, so the
			// main menu will offer "Play Again".
			gameOverState = 1;
			continueFlag = 0;
			clearScreen(graphic);
			graphic.setColor(255, 0, 0);
			graphic.setFont(midlet.boldMediumFont);
			graphic.drawString("GAME OVER", midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.TOP | Graphics.HCENTER);
			break;

		// Ask whether to submit the score
		case 13:
			// Score submission prompt, state 13. The star and fire keys answer Yes and the pound
			// key answers No.
			clearScreen(graphic);
			graphic.setColor(0, 255, 255);
			graphic.setFont(midlet.plainSmallFont);
			graphic.drawString("Wanna compete with ", midlet.screenWidth / 2, midlet.screenHeight / 2-30,
					Graphics.TOP | Graphics.HCENTER);
			graphic.drawString("other gamers?? Submit ", midlet.screenWidth / 2, midlet.screenHeight / 2-15,
					Graphics.TOP | Graphics.HCENTER);
			graphic.drawString("your score now...", midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.TOP | Graphics.HCENTER);
			graphic.drawString("Yes", 5, midlet.screenHeight - 12,
					Graphics.TOP | Graphics.LEFT);
			graphic.drawString("No", midlet.screenWidth - 15, midlet.screenHeight - 12, Graphics.TOP
					| Graphics.LEFT);
			break;
			
		} // The different screenStates
	} // paint

	

	/**
	 * Advances the blink counter and repaints whichever canvas is active.
	 */
	public final void animate() {
		// frameTick takes the values 0 to 100 and then starts again at 0.
		if(frameTick<100) {
			frameTick++;
		} else {
			frameTick = 0;
		}
		
		
		if (usingPowerupScreen == false) {
			repaint();
		} else {
			powerupScreen.repaint();
		}
	}

	/**
	 * The arrow keys scroll the text screens or step through the menus, fire and star confirm, and
	 * pound goes back or skips submission.
	 */
	public final void keyPressed(int keyCode) {
		switch (keyCode) {
		// Scroll the text up
		case -1:
		case KEY_NUM2:
			if (!inputLocked) {
				// Scrolling applies only to the text-style states; the same state list is checked
				// for the down key.
				if (JaneBlonde_N60.screenState == 3
						|| JaneBlonde_N60.screenState == 4
						|| JaneBlonde_N60.screenState == 7
						|| JaneBlonde_N60.screenState == 8
						|| JaneBlonde_N60.screenState == 10
						|| JaneBlonde_N60.screenState == 13) {

					if (pageState != 1
							&& pageState != 2) {
						// Scrolls back by a full page of visibleRows lines.
						scrollBy(GameScreen.COLUMN_SCROLL, -visibleRows);

					}
				}
			}
			break;

		// Scroll the text down
		case -2:
		case KEY_NUM8:
			if (!inputLocked) {
				if (JaneBlonde_N60.screenState == 3
						|| JaneBlonde_N60.screenState == 4
						|| JaneBlonde_N60.screenState == 7
						|| JaneBlonde_N60.screenState == 8
						|| JaneBlonde_N60.screenState == 10
						|| JaneBlonde_N60.screenState == 13) {

					if (pageState != 1
							&& pageState != 8) {
						scrollBy(GameScreen.COLUMN_SCROLL, visibleRows);

					}
				}
			}
			break;

		// Select the previous menu item
		case -3:
		case KEY_NUM4:
			if (!inputLocked) {

				// Any menu move clears TextScroller.introFrames.
				TextScroller.introFrames = 0;

				if (JaneBlonde_N60.screenState == JaneBlonde_N60.GAMEMENU) {
					TextScroller.introFrames = 0;
					menuSelection--;

					// Moving left past the first item wraps to the last one; for the main menu, -1
					// becomes 7.
					if (menuSelection < 0) {
						menuSelection = (byte) (mainMenuItems.length - 1);
						break;
					}
				} else if (JaneBlonde_N60.screenState == 15) {
					menuSelection--;

					if (menuSelection < 0) {
						menuSelection = (byte) (pauseMenuItems.length - 1);
						break;
					}

				}

			}
			break;

		// Select the next menu item
		case -4:
		case KEY_NUM6:
			if (!inputLocked) {

				TextScroller.introFrames = 0;

				if (JaneBlonde_N60.screenState == JaneBlonde_N60.GAMEMENU) {
					menuSelection++;

					if (menuSelection >= mainMenuItems.length) {
						menuSelection = 0;
						break;
					}
				} else if (JaneBlonde_N60.screenState == 15) {
					menuSelection++;

					if (menuSelection >= pauseMenuItems.length) {
						menuSelection = 0;
						break;
					}
				}

			}
			break;

		case -5:
		case KEY_NUM5:
			if (!inputLocked) {
				TextScroller.introFrames = 0;
				// Fire resets the scroller and the layout before it acts, so any text screen it
				// opens starts at its first line.
				TextScroller.reset();

				resetLayout();
				// States 10, 7 and 13 are handled here and never reach selectMenuItem: game over
				// leads to the submit prompt, the prompt opens name entry, and the hall of fame
				// opens its form with tickCount 1.
				if (JaneBlonde_N60.screenState == 10
						|| JaneBlonde_N60.screenState == 7
						|| JaneBlonde_N60.screenState == 13) {
					if (JaneBlonde_N60.screenState == 7) {
						JaneBlonde_N60.screenState = JaneBlonde_N60.HALLOFFAME;
						midlet.hallOfFameForm.tickCount = 1;
						midlet.display.setCurrent(midlet.hallOfFameForm);

					} else if (JaneBlonde_N60.screenState == 13) {
						submitScore = true;
						midlet.display.setCurrent(midlet.nameEntryForm);
					} else if (JaneBlonde_N60.screenState == 10) {
						JaneBlonde_N60.screenState = 13;
					}

					break;
				}
				// All other states go to selectMenuItem, which acts on the current screenState and
				// menuSelection.
				selectMenuItem();
			}
			break;

		case -6:
		case KEY_STAR:
			// Star follows the same path as fire but does not reset the scroller or the layout
			// first.
			if (!inputLocked) {
				if (JaneBlonde_N60.screenState == 10
						|| JaneBlonde_N60.screenState == 7
						|| JaneBlonde_N60.screenState == 13) {
					if (JaneBlonde_N60.screenState == 7) {
						JaneBlonde_N60.screenState = JaneBlonde_N60.HALLOFFAME;
						midlet.hallOfFameForm.tickCount = 1;
						midlet.display.setCurrent(midlet.hallOfFameForm);

					} else if (JaneBlonde_N60.screenState == 13) {
						submitScore = true;
						midlet.display.setCurrent(midlet.nameEntryForm);
					} else if (JaneBlonde_N60.screenState == 10) {
						JaneBlonde_N60.screenState = 13;
					}

					break;
				}
				selectMenuItem();
			}
			break;

		case -7:
		case KEY_POUND:
			// Skip the score submission: return to the main menu when the
			// score is below the top five, otherwise ask for a name. On the hall of fame page (7)
			// this key is Back and returns to the main menu, as fire does on the text screens.
			if (JaneBlonde_N60.screenState == 7) {
				TextScroller.reset();
				resetLayout();
				JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
			}
			if (JaneBlonde_N60.screenState != 13) {
				break;
			}
			submitScore = false;
			// The final score goes into slot 5, which the Top Score screen does not draw.
			playerScores[5] = midlet.gameScreen.finalScore;
			// Name entry opens only if the score reaches at least one of the five listed scores.
			// With scores 50, 40, 30, 20 and 10, a final score of 15 is not below 10, so name
			// entry opens; a score of 5 returns to the menu.
			if (midlet.gameScreen.finalScore < playerScores[0]
					&& midlet.gameScreen.finalScore < playerScores[1]
					&& midlet.gameScreen.finalScore < playerScores[2]
					&& midlet.gameScreen.finalScore < playerScores[3]
					&& midlet.gameScreen.finalScore < playerScores[4]) {
				JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
				midlet.display.setCurrent(midlet.menuScreen);
			} else {
				midlet.display.setCurrent(midlet.nameEntryForm);
			}
			break;
		}
	}
	//---------------------------------------------------------------------------
	// A routine to draw an arrow image pointing right (0), up (90), left (180)
	// or down (270) with its top left corner at (x, y).
	//---------------------------------------------------------------------------
	public final void drawArrow(Graphics graphic, int x, int y, int length,
			int dir) {
		// The length argument is not read. Any dir other than 0, 90, 180 or 270 draws nothing.
		switch (dir) {
		case 0:		// Right
			graphic.drawImage(midlet.arrowRightImage, x, y, Graphics.LEFT
					| Graphics.TOP);	break;
		case 90:	// Up
			graphic.drawImage(midlet.arrowUpImage, x, y, Graphics.LEFT
					| Graphics.TOP);
			break;
		case 180:	// Left
			graphic.drawImage(midlet.arrowLeftImage, x, y, Graphics.LEFT
					| Graphics.TOP);		break;	
		case 270:	// Down
			graphic.drawImage(midlet.arrowDownImage, x, y, Graphics.LEFT
					| Graphics.TOP);
		} // switch
	} // drawArrow




	/**
	 * Acts on the current screenState: the intro goes to the main menu, the menus run the chosen
	 * item, and text screens 3, 4, 6 and 8 return to the main menu.
	 */
	public final void selectMenuItem() {

		// Select a menu item to set it as a machineState


		if (JaneBlonde_N60.screenState == 1) {
			JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
			return;
		}




		if (JaneBlonde_N60.screenState == JaneBlonde_N60.GAMEMENU) {
			if (menuSelection == 0) {
	
				// "Play Again" resets the game and sends the power-up screen back to page 1 before
				// it is shown.
				if (mainMenuItems[0].equals("Play Again")) {
					midlet.gameScreen.resetGame();
					powerupPage = 1;
				}
				// The power-up screen opens only for a fresh start. When continueFlag is 1, or the
				// power-up screen is already in use, play resumes directly.
				if (usingPowerupScreen == false && continueFlag != 1) {
					usingPowerupScreen = true;
					midlet.display.setCurrent(powerupScreen);
				} else {
					usingPowerupScreen = false;
					JaneBlonde_N60.screenState = JaneBlonde_N60.GAMERUNNING;
					midlet.display.setCurrent(midlet.gameScreen);
				}
			} else if (menuSelection == 3) {// sound on/off
				// Switches the label between the "Sound(on)" and "Sound(off)" literals and flips
				// soundOn with it.
				mainMenuItems[3] = mainMenuItems[3] != "Sound(on)" ? "Sound(on)"
						: "Sound(off)";
				soundOn = !soundOn;
				JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
			} else if (menuSelection == 7) {// quit
				midlet.exitGame();
			} else {
				// Items 1, 2, 4, 5 and 6 map to states 3, 4, 6, 7 and 8: game help, how to play,
				// top score, hall of fame and about.
				JaneBlonde_N60.screenState = menuSelection + 2;
			}
		} else if (JaneBlonde_N60.screenState == 15) {
			// Continue resumes play; New Game resets the game and reopens the power-up screen at
			// page 1.
			if (menuSelection == 0) {// go back to the game
				JaneBlonde_N60.screenState = JaneBlonde_N60.GAMERUNNING;
				midlet.display.setCurrent(midlet.gameScreen);

			} else if (menuSelection == 1) {// new game
				midlet.gameScreen.resetGame();
				if (usingPowerupScreen == false) {
					usingPowerupScreen = true;
				}
				
				powerupPage = 1;
				midlet.display.setCurrent(powerupScreen);
			} else if (menuSelection == 2) {// go back to main menu
				JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
				midlet.display.setCurrent(midlet.menuScreen);
			} else if (menuSelection == 3) {// quit
				midlet.exitGame();
			}
		} else if (JaneBlonde_N60.screenState == 3
				|| JaneBlonde_N60.screenState == 4
				|| JaneBlonde_N60.screenState == 6
				|| JaneBlonde_N60.screenState == 8) {
			// On the help, how-to-play, top score and about screens, confirm returns to the main
			// menu.
			JaneBlonde_N60.screenState = JaneBlonde_N60.GAMEMENU;
			midlet.display.setCurrent(midlet.menuScreen);
		}

	} // selectMenuItem


	//---------------------------------------------------------------------------
	// A routine to move the menu top vertically or to scroll the text
	//---------------------------------------------------------------------------
	public final void scrollBy(int direction, int amount) {
		// VERTICAL_SCROLL moves menuTop by amount unless scrollLocked is set; COLUMN_SCROLL moves
		// the text by amount lines.
		switch (direction) {
		case VERTICAL_SCROLL:
			if (!scrollLocked) {
				menuTop += amount;

				if (columnIndex != 6) {
					// If the text bottom, worked out from the weighted line count, lands exactly
					// on scrollBase + lineHeight + 5, menuTop jumps to 30 pixels above the screen
					// bottom. A columnIndex of 6 uses weight index 2, and other values use
					// columnIndex - 3.
					if (menuTop + (columnWeights[columnIndex - 3] / columnWidth)
							* lineHeight + 10 == scrollBase + lineHeight + 5) {
						menuTop = midlet.screenHeight - 30;
					}
				} else if (menuTop + (columnWeights[2] / columnWidth)
						* lineHeight + 10 == scrollBase + lineHeight + 5) {
					menuTop = midlet.screenHeight - 30;
				}
			} // !scrollLocked
			break;

		case COLUMN_SCROLL:	// Scroll the text by the given number of lines
			// The scroller's typing line and line count are both kept equal to scrollOffset, and
			// its running flag is set.
			scrollOffset += amount;
			TextScroller.lineIndex = scrollOffset;
			TextScroller.lineCount = scrollOffset;
			TextScroller.running = true;
			break;
		} // switch
	} // scrollBy


	// Splits the text into lines of at most cap characters, breaking at '#'
	// or at the last space, and stores each line's end offset in page
	public final void paginateText(String text, Vector page, int cap) {

		// The offsets run across the '#'-bearing text. With cap 10 and "ab#cdef ghij klm", the
		// first line breaks at the '#' (breakAt 2, stored 4). The second breaks at the space at
		// window index 9 (stored 4 + 9 + 1 = 14), and the remaining "klm " stores 14 + 4 - 1 = 17.
		// Any exception stops the loop, and only the offsets found so far are kept.
		try {
			String window = null;

			boolean done = false;
			boolean hashBreak = true;
			int breakAt = 0, count = 0, lineStart = 0;

			while (done == false) {
				if (text.length() > cap) {
					// The window takes cap + 1 characters, so a break can fall on the character
					// just past the cap.
					window = text.substring(0, cap + 1);

					breakAt = 0;
					if (count != 0) {
						lineStart = ((Integer) page.elementAt(count - 1))
								.intValue();
					}

					// Look ahead for a '#' within cap + 1 characters. Running past cap clears
					// hashBreak, which switches to the space search below.
					while (window.charAt(breakAt) != '#'
							&& (hashBreak == true)) {
						breakAt++;
						if (breakAt > cap) {
							breakAt = cap;
							hashBreak = false;
						}
					}

					while (window.charAt(breakAt) != ' '
							&& (hashBreak == false)) {
						breakAt--;
						if (breakAt <= 0) {
							breakAt = cap;
							break;
						}
					}
					// The break character is dropped, and text restarts just after it.
					text = text.substring((breakAt + 1), text.length());

					// A '#' break stores one more than a space break; every offset after the first
					// is added to the previous stored offset.
					if (count == 0) {
						if (hashBreak == true) {
							page.addElement(new Integer(breakAt + 2));
						}
						else {
							page.addElement(new Integer(breakAt + 1));
						}
					} else {
						if (hashBreak == true) {
							page.addElement(new Integer(lineStart + breakAt + 2));
						}
						else {
							page.addElement(new Integer(lineStart + breakAt + 1));
						}
					}
				} else {
					if (count != 0) {
						lineStart = ((Integer) page.elementAt(count - 1))
								.intValue();
					}
					// Text that fits in cap characters becomes the last line, and the loop ends.
					page.addElement(new Integer(lineStart + text.length() - 1));
					done = true;
					page.trimToSize();
				}
				// Trimming and then adding one space keeps a trailing space on each remaining
				// text.
				text = text.trim();
				text = text.concat(" ");
				count++;
				hashBreak = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}
	
	//---------------------------------------------------------------------------
	// Clears the screen buffer for drawing
	//---------------------------------------------------------------------------
	final void clearScreen(Graphics graphic) {
		graphic.setColor(0, 0, 0);

		graphic.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
	}

	/**
	 * Reads a classpath resource into a String one byte at a time.
	 */
	public final String readResource(String filename) {

		StringBuffer stringBuffer = null;
		InputStream inputStream = null;

		try {
			inputStream = getClass().getResourceAsStream(filename);
			stringBuffer = new StringBuffer();
			int temp;
			// Each byte becomes one char, so multi-byte encodings are not decoded.
			while ((temp = inputStream.read()) > -1) {
				stringBuffer.append((char) temp);
			}

			if (inputStream != null) {
				inputStream.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns whatever was read before any exception.
		return (stringBuffer.toString());
	}

	/**
	 * Restores the scroll position and a fixed layout. For a 176 by 208 screen, visibleRows is
	 * (208 - 12 - 20) / 14 = 12, arrowBottomY is 20 + 14 * 12 = 188, arrowTopY is 12 and
	 * columnWidth is (176 - 7 - 2) / 6 = 27. The page vectors are not rebuilt, so the line breaks
	 * from initLayout stay in use.
	 */
	public final void resetLayout() {
		// Determine the size of the menu

		scrollOffset = 0;
		pageState = 0;
		columnMargin = 7;
		menuTop = 20;
		lineHeight = 14;

		// Cap the length of the scrolling text so that the bottom lines are
		// visible
		visibleRows = (midlet.screenHeight - 12 - menuTop) / lineHeight;
		columnWidth = (midlet.screenWidth - columnMargin - 2) / 6;

		arrowBottomY = menuTop + lineHeight * visibleRows;
		arrowTopY = menuTop - 8;
	}

	/**
	 * Sets the layout for the device model and paginates every text with the resulting
	 * columnWidth, which serves as the per-line character cap.
	 */
	public final void initLayout() {
		// Determine the size of the menu

		scrollOffset = 0;
		pageState = 0;

		// Model 1 uses 12-pixel lines and a cap of one eighth of the width. Models 2, 5, 7 and 8
		// use 14-pixel lines with an eighth, and models 3, 4, 6 and 9 start text at y 30 with a
		// fifth.
		if (midlet.deviceModel == 1) {
			columnMargin = 2;
			menuTop = 20;
			lineHeight = 12;
			visibleRows = (midlet.screenHeight - 12 - menuTop) / lineHeight;
			columnWidth = (midlet.screenWidth - columnMargin - 5) / 8;
		} else if (midlet.deviceModel == 2 || midlet.deviceModel == 5
				|| midlet.deviceModel == 7 || midlet.deviceModel == 8) {
			columnMargin = 2;
			menuTop = 20;
			lineHeight = 14;
			visibleRows = (midlet.screenHeight - 12 - menuTop) / lineHeight;
			columnWidth = (midlet.screenWidth - columnMargin - 2) / 8;
		} else if (midlet.deviceModel == 3 || midlet.deviceModel == 4
				|| midlet.deviceModel == 6 || midlet.deviceModel == 9) {
			columnMargin = 5;
			menuTop = 30;
			lineHeight = 14;

			// Cap the length of the scrolling text so that the bottom lines are
			// visible
			visibleRows = (midlet.screenHeight - 12 - menuTop) / lineHeight;
			columnWidth = (midlet.screenWidth - columnMargin - 10) / 5;
		}

		arrowBottomY = menuTop + lineHeight * visibleRows;
		arrowTopY = menuTop - 8;
		
		// Pagination must run before the '#' replacement below, because paginateText looks for '#'
		// to force breaks.
		paginateText(gameHelpText, gameHelpPages, columnWidth);
		paginateText(howToPlayText, howToPlayPages, columnWidth);
		paginateText(infoTexts[0], introPages, columnWidth);
		paginateText(infoTexts[1], hallOfFamePages, columnWidth);
		paginateText(infoTexts[2], aboutPages, columnWidth);
		
		paginateText(missionOneText, missionOnePages, columnWidth);
		paginateText(missionTwoText, missionTwoPages, columnWidth);
		paginateText(missionThreeText, missionThreePages, columnWidth);
		
		// After the split, each '#' becomes a space so it is never drawn.
		missionThreeText = missionThreeText.replace('#',' ');
		missionTwoText = missionTwoText.replace('#',' ');
		missionOneText = missionOneText.replace('#',' ');
		gameHelpText = gameHelpText.replace('#',' ');
		howToPlayText = howToPlayText.replace('#',' ');
		
		for(int i = 0; i<infoTexts.length; i++) {
			infoTexts[i] = infoTexts[i].replace('#',' ');
		}
	}
	
	// Parses the names and scores, separated by @ / * ~ ^ ( ) ! # % &
	final void loadScore(String scores) 
	{	
	try {
		// Expects name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5,
		// for example "A@10/B*9~C^8(D)7!E#6%F&5". Each field is located by the first occurrence of
		// its separator.
		playerNames[0]=scores.substring(0,scores.indexOf('@'));
		
		playerScores[0]=Integer.parseInt(scores.substring(scores.indexOf('@')+1,scores.indexOf('/')));	
		playerNames[1]=scores.substring(scores.indexOf('/')+1, scores.indexOf('*'));

		playerScores[1]=Integer.parseInt(scores.substring(scores.indexOf('*')+1,scores.indexOf('~')));	
		playerNames[2]=scores.substring(scores.indexOf('~')+1,scores.indexOf('^'));
		
		playerScores[2]=Integer.parseInt(scores.substring(scores.indexOf('^')+1,scores.indexOf('(')));	
		playerNames[3]=scores.substring(scores.indexOf('(')+1, scores.indexOf(')'));
		
		playerScores[3]=Integer.parseInt(scores.substring(scores.indexOf(')')+1,scores.indexOf('!')));	
		playerNames[4]=scores.substring(scores.indexOf('!')+1, scores.indexOf('#'));

		playerScores[4]=Integer.parseInt(scores.substring(scores.indexOf('#')+1,scores.indexOf('%')));	
		playerNames[5]=scores.substring(scores.indexOf('%')+1, scores.indexOf('&'));

		playerScores[5]=Integer.parseInt(scores.substring(scores.indexOf('&')+1,scores.length()));
		
	} catch (Exception e) {
		// A missing separator or a score that does not parse ends the parse; slots filled before
		// the failure keep their new values.
		return;
	}

	}

	/**
	 * Direction selectors for scrollBy; keyPressed passes COLUMN_SCROLL.
	 */
	static final int COLUMN_SCROLL = 2;
	static final int VERTICAL_SCROLL = 1;


}
