import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The score table kept between runs: the MIDlet in separate JVMs, one run after another, with the
 * file RMS that the README's start command uses.
 */
public class ScoreTableRunsTest {

    /**
     * One run: enters the name given, if any, for a finished game of 500 points, then prints the
     * table and the stored string.
     */
    public static void main(String[] args) throws Exception {
        try {
            JaneBlonde_N60 m = Harness.start("file");
            m.timer.cancel();
            if (args.length > 0) {
                m.gameScreen.finalScore = 500;
                m.nameEntryForm.nameField.setString(args[0]);
                Harness.command(m.nameEntryForm, "okCommand");
            }
            StringBuffer table = new StringBuffer("TABLE");
            for (int i = 0; i < 6; i++) {
                table.append(' ').append(m.menuScreen.playerNames[i]);
                table.append(' ').append(m.menuScreen.playerScores[i]);
            }
            System.out.println(table.append(' ').append(ScoreStore.loadData()));
        } finally {
            // The emulator's threads would keep the JVM alive.
            System.exit(0);
        }
    }

    String run(File home, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"), "ScoreTableRunsTest"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String table = null;
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            if (line.startsWith("TABLE")) {
                table = line;
            }
        }
        process.waitFor();
        return table;
    }

    @Test
    public void theFirstRunStartsFromTheDefaultsAndASavedTableLastsIntoTheNextRun() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        assertEquals("TABLE A 0 B 0 C 0 D 0 E 0 F 0 A@0/B*0~C^0(D)0!E#0%F&0", run(home));
        String saved = "TABLE Neo 500 A 0 B 0 C 0 D 0 E 0 Neo@500/A*0~B^0(C)0!D#0%E&0";
        assertEquals(saved, run(home, "Neo"));
        assertEquals(saved, run(home));
    }
}
