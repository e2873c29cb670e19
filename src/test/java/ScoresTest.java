/*
 * Drives the game's score screens through Harness key presses, commands and timer ticks against a
 * local ScoreServer on port 18060, which each test starts fresh and stops afterwards. Submissions
 * reach that server through the submit form and are read back with topScores. Hall of Fame fetches
 * them and renders rows, which items flattens to one string. The last tests work on the menu
 * screen's local six-entry table and on what ScoreStore saves.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Hall of Fame, name entry and score submission against the stand-in score server, and the table's
 * sort.
 */
public class ScoresTest {

    JaneBlonde_N60 m;
    GameScreen menu;
    ScoreServer server;

    @Before
    public void serverUp() throws Exception {
        m = Harness.startStill();
        menu = m.menuScreen;
        // A fresh server per test starts with no scores, so rows from earlier tests cannot show
        // up; the port must match the one topScores uses.
        server = new ScoreServer(18060);
        server.start();
        Harness.toMenu();
    }

    @After
    public void serverDown() {
        server.stop();
    }

    /**
     * Joins each item's text with a trailing bar, so items "a" and "b" give "a|b|" and an empty
     * form gives an empty string; every item must be a StringItem or the cast throws.
     */
    static String items(Form form) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            text.append(((StringItem) form.get(i)).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Reads the first line of the ShowScore reply for the best top entries, for example Max~~300
     * when one score is kept.
     */
    static String topScores(int top) throws Exception {
        InputStream in = new URL("http://127.0.0.1:18060/wapsite/ShowScore.asp?top=" + top).openStream();
        return new Scanner(in).nextLine();
    }

    /** Sends a score through the submit form as a finished game does. */
    void submit(int score, String name) throws Exception {
        // Puts the game in the state a finished game would be in before the form is shown and its
        // OK command fired.
        JaneBlonde_N60.screenState = JaneBlonde_N60.SUBMITSCORE;
        m.submitScoreForm.showResult(score, name);
        m.display.setCurrent(m.submitScoreForm);
        Harness.command(m.submitScoreForm, "okCommand");
    }

    /** Opens Hall of Fame from the menu and lets the timer run the given number of ticks. */
    void openHallOfFame(int ticks) throws Exception {
        // These presses take the menu to state 7, the Hall of Fame page, whose heading one frame
        // must draw before the second -5 press opens the HALLOFFAME form.
        for (int i = 0; i < 5; i++) {
            Harness.press(menu, -4);
        }
        Harness.press(menu, -5);
        assertEquals(7, JaneBlonde_N60.screenState);
        Harness.frames(menu, 1);
        assertTrue(Harness.shown().startsWith("Hall of Fame\n"));
        Harness.press(menu, -5);
        assertEquals(JaneBlonde_N60.HALLOFFAME, JaneBlonde_N60.screenState);
        assertSame(m.hallOfFameForm, m.display.getCurrent());
        // The ticks give the game's timer time to work on the fetch; callers choose how many.
        Harness.ticks(ticks);
    }

    void enterName(String name) throws Exception {
        m.display.setCurrent(m.nameEntryForm);
        m.nameEntryForm.nameField.setString(name);
        Harness.command(m.nameEntryForm, "okCommand");
    }

    @Test
    public void hallOfFameShowsTheSubmittedScoresInOrderOnceAndBackReturnsToTheMenu() throws Exception {
        submit(50, "Ann");
        submit(70, "Bob");
        Harness.toMenu();
        // One tick only shows the waiting text; nine more bring the fetched rows.
        openHallOfFame(1);
        assertEquals("Please wait while retrieving online scores...|", items(m.hallOfFameForm));
        Harness.ticks(9);
        // Bob's 70 comes first because the server keeps scores highest first, and the eight rows
        // of the ten with no score are shown as unplayed.
        String top = "Top 10 scores\n|1. Bob - 70\n|2. Ann - 50\n|";
        for (int i = 0; i < 8; i++) {
            top += "No player played|";
        }
        assertEquals(top, items(m.hallOfFameForm));
        // Fifteen more ticks must leave the rows unchanged, so the list is filled only once and
        // not appended to again.
        Harness.ticks(15);
        assertEquals(top, items(m.hallOfFameForm));

        Harness.command(m.hallOfFameForm, "backCommand");
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
        // Going back must also empty the form.
        assertEquals(0, m.hallOfFameForm.size());
    }

    @Test
    public void backOnTheHallOfFamePageReturnsToTheMenu() throws Exception {
        for (int i = 0; i < 5; i++) {
            Harness.press(menu, -4);
        }
        Harness.press(menu, -5);
        assertEquals(7, JaneBlonde_N60.screenState);
        // -7 on the Hall of Fame page, before the form is opened, returns straight to the menu.
        Harness.press(menu, -7);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
    }

    @Test
    public void hallOfFameReadsABodyThatArrivesInPiecesAndShowsTheRowsItLacksAsUnplayed() throws Exception {
        // The default server is stopped so a raw server can take the same port and control how the
        // body is written.
        server.stop();
        HttpServer pieces = HttpServer.create(new InetSocketAddress("127.0.0.1", 18060), 0);
        pieces.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) {
                try {
                    // The declared length 16 equals both writes, 6 bytes of "Ann~~9" plus 10 of
                    // "0~~Bob~~70", so the game gets the whole body only if it keeps reading past
                    // the first chunk.
                    exchange.sendResponseHeaders(200, 16);
                    OutputStream out = exchange.getResponseBody();
                    out.write("Ann~~9".getBytes());
                    out.flush();
                    // The pause splits Ann's 90 across the chunks; a reader that stopped after the
                    // first chunk would see 9.
                    Thread.sleep(300);
                    out.write("0~~Bob~~70".getBytes());
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        pieces.start();
        try {
            openHallOfFame(10);
        } finally {
            pieces.stop(0);
        }
        // Only two rows arrive here, with no null~~0 padding, yet the other eight must still show
        // as unplayed.
        String top = "Top 10 scores\n|1. Ann - 90\n|2. Bob - 70\n|";
        for (int i = 0; i < 8; i++) {
            top += "No player played|";
        }
        assertEquals(top, items(m.hallOfFameForm));
        Harness.command(m.hallOfFameForm, "backCommand");
    }

    @Test
    public void hallOfFameReturnsToTheMenuWhenTheServerIsDown() throws Exception {
        // With nothing on the port the fetch fails, and the game must fall back to the menu with
        // an empty form.
        server.stop();
        openHallOfFame(10);
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
        assertEquals(0, m.hallOfFameForm.size());
    }

    @Test
    public void submittingSendsTheNameAndScoreAndReturnsToTheMenu() throws Exception {
        // With a final score set and submitScore true, name entry leads to the submit form rather
        // than the local table, as the next assertions check.
        m.gameScreen.finalScore = 1234;
        menu.submitScore = true;
        enterName("Jo Jo");
        assertEquals(JaneBlonde_N60.SUBMITSCORE, JaneBlonde_N60.screenState);
        assertSame(m.submitScoreForm, m.display.getCurrent());
        assertEquals("Name Jo Jo\nScore 1234\n|", items(m.submitScoreForm));

        Harness.command(m.submitScoreForm, "okCommand");
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
        // The game sent the space as an underscore; the second row is the server's padding for a
        // top count above the one kept score.
        assertEquals("Jo_Jo~~1234~~null~~0", topScores(2));

        // showResult replaces the form's text rather than adding to it, leaving one item.
        m.submitScoreForm.showResult(5, "Al");
        assertEquals("Name Al\nScore 5\n|", items(m.submitScoreForm));
        Harness.command(m.submitScoreForm, "cancelCommand");
        assertSame(menu, m.display.getCurrent());
        assertEquals(0, m.submitScoreForm.size());
    }

    @Test
    public void aFailedSubmissionShowsConnectionFailedAndTryAgainSendsIt() throws Exception {
        // With the server down the submission fails, and the form stays current showing the error
        // in place of the name and score.
        server.stop();
        submit(300, "Max");
        assertEquals("Connection Failed\n|", items(m.submitScoreForm));
        assertSame(m.submitScoreForm, m.display.getCurrent());

        // A new server on the same port starts empty, so after the retry Max is the only row.
        server = new ScoreServer(18060);
        server.start();
        Harness.command(m.submitScoreForm, "retryCommand");
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertEquals("Max~~300", topScores(1));
    }

    @Test
    public void okWithANamePutsTheScoreIntoTheSortedTableAndSavesIt() throws Exception {
        // Six name and score pairs, split by a different character at each position; Fay with 5 is
        // the lowest.
        menu.loadScore("Ann@90/Bob*70~Cy^50(Di)30!Ed#10%Fay&5");
        m.gameScreen.finalScore = 60;
        // submitScore false keeps the score local, so name entry puts it into the table instead of
        // showing the submit form.
        menu.submitScore = false;
        enterName("Neo");
        // 60 goes between 70 and 50, and the lowest entry, Fay 5, drops off so the table keeps six
        // rows.
        assertArrayEquals(new String[] {"Ann", "Bob", "Neo", "Cy", "Di", "Ed"}, menu.playerNames);
        assertArrayEquals(new int[] {90, 70, 60, 50, 30, 10}, menu.playerScores);
        // The saved string reuses the same separator at each position, with the pairs in their new
        // order.
        assertEquals("Ann@90/Bob*70~Neo^60(Cy)50!Di#30%Ed&10", ScoreStore.loadData());
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
    }

    @Test
    public void okWithAnEmptyNameDoesNothingAndCancelReturnsToTheMenu() throws Exception {
        menu.loadScore("Ann@90/Bob*70~Cy^50(Di)30!Ed#10%Fay&5");
        String saved = ScoreStore.loadData();
        m.gameScreen.finalScore = 60;
        // An empty name is refused: the form stays current and neither the table nor the store
        // changes.
        enterName("");
        assertSame(m.nameEntryForm, m.display.getCurrent());
        assertEquals("Cy", menu.playerNames[2]);
        assertEquals(saved, ScoreStore.loadData());

        Harness.command(m.nameEntryForm, "cancelCommand");
        assertEquals(JaneBlonde_N60.GAMEMENU, JaneBlonde_N60.screenState);
        assertSame(menu, m.display.getCurrent());
    }

    @Test
    public void sortScoresOrdersHighestFirstAndKeepsEarlierEntriesAheadOfEqualOnes() {
        // The sixth slot holds the newcomer; its 70 ties B's and must land after B, so equal
        // scores keep their load order.
        menu.loadScore("A@90/B*70~C^50(D)30!E#10%New&70");
        m.nameEntryForm.sortScores();
        assertArrayEquals(new String[] {"A", "B", "New", "C", "D", "E"}, menu.playerNames);
        assertArrayEquals(new int[] {90, 70, 70, 50, 30, 10}, menu.playerScores);

        // With all scores equal nothing may move, so New stays last.
        menu.loadScore("A@0/B*0~C^0(D)0!E#0%New&0");
        m.nameEntryForm.sortScores();
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E", "New"}, menu.playerNames);
    }
}
