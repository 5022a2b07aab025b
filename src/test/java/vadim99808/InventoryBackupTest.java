/*
 * Checks the inventory backup plug-in end to end. Each test builds a ConsoleServer over a JUnit
 * temporary folder and feeds it console lines through run. It then compares the printed text, or
 * the files the plug-in leaves under plugins/InventoryBackup, with what is expected. All printing
 * goes into one buffer that run clears first, so each assertion sees only its own batch. start
 * must come before run, and a later start enables the plug-in again over the same folder.
 */
package vadim99808;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in through the stand-in console server, which loads it by its plugin.yml. */
class InventoryBackupTest {
    /**
     * JUnit gives each test method its own empty directory, so configs and backups never carry
     * over between tests.
     */
    @TempDir
    File folder;
    /**
     * Every server a test starts prints here through an autoflushing PrintStream, so the text is
     * complete as soon as a line returns.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;

    private File dataFolder() {
        return new File(folder, "plugins/InventoryBackup");
    }

    private File steveBackups() {
        return new File(dataFolder(), "PlayerData/Steve");
    }

    private void start() throws Exception {
        server = new ConsoleServer(folder, new PrintStream(output, true));
        server.start();
    }

    private String run(String... lines) {
        // Clearing first keeps setup output, such as join or kill lines, out of the returned text.
        output.reset();
        for (String line : lines) {
            server.line(line);
        }
        return output.toString();
    }

    /** Steve dies holding DIAMOND x5, with Admin an op; gives the backup's name. */
    private String startWithBackup() throws Exception {
        start();
        // Admin is made op because the console server's Player.hasPermission returns only the op
        // flag.
        run("join Steve", "join Admin", "op Admin", "give Steve DIAMOND 5", "kill Steve");
        // Steve's single death leaves exactly one file, so index 0 is that backup.
        return steveBackups().list()[0];
    }

    @Test
    void startWritesDefaultConfigAndKeepsAGivenOne() throws Exception {
        start();
        File config = new File(dataFolder(), "config.yml");
        assertEquals("MaxBackups: 5\n", Files.readString(config.toPath()));
        assertTrue(new File(dataFolder(), "PlayerData").isDirectory());
        // Console senders are refused, and the false result makes PluginCommand print the usage
        // after the message.
        assertEquals("[CONSOLE] Only for players!\n[CONSOLE] /ibopen <player> <backup>\n", run("ibopen Steve x.yml"));

        // Writing 2 and starting again checks that an existing config is read and left as it is,
        // not replaced by the default.
        Files.writeString(config.toPath(), "MaxBackups: 2\n");
        start();
        assertEquals(2, InventoryBackup.getInstance().getConfigManager().getMaxBackups());
        assertEquals("MaxBackups: 2\n", Files.readString(config.toPath()));
    }

    @Test
    void deathSavesInventoryAsBackup() throws Exception {
        start();
        // kill empties the inventory right after the death event, so the empty listing shows the
        // backup had to be taken during the event.
        assertEquals("Steve: 41 slots:\n", run("join Steve", "give Steve DIAMOND 5", "give Steve STONE 12", "kill Steve", "inv Steve"));
        File[] backups = steveBackups().listFiles();
        assertEquals(1, backups.length);
        // The name must be four digits, then five underscore-joined two-digit groups, then .yml,
        // the same shape as the names seeded in the next test.
        assertTrue(backups[0].getName().matches("\\d{4}(_\\d\\d){5}\\.yml"));
        FileConfiguration backup = YamlConfiguration.loadConfiguration(backups[0]);
        List<?> inventory = (List<?>) backup.get("Inventory");
        assertEquals(41, inventory.size());
        ItemStack diamond = (ItemStack) inventory.get(0);
        ItemStack stone = (ItemStack) inventory.get(1);
        assertEquals(List.of("DIAMOND", 5, "STONE", 12), List.of(diamond.getType(), diamond.getAmount(), stone.getType(), stone.getAmount()));
        // Slots 2 to 40 must be saved as null, so each item keeps its slot index and empty slots
        // are not dropped.
        assertEquals(Collections.nCopies(39, null), inventory.subList(2, 41));
        assertTrue(backup.contains("Armor") && backup.contains("OffHand"));
    }

    @Test
    void deathAtMaxBackupsDeletesTheOldest() throws Exception {
        steveBackups().mkdirs();
        Files.writeString(new File(dataFolder(), "config.yml").toPath(), "MaxBackups: 2\n");
        // With 2 backups and MaxBackups 2, the death must delete 2024_12_31_23_59_59, the smaller
        // name, which leaves 2025_06_01_00_00_00 first and the new backup after it.
        new File(steveBackups(), "2025_06_01_00_00_00.yml").createNewFile();
        new File(steveBackups(), "2024_12_31_23_59_59.yml").createNewFile();
        File alexBackups = new File(dataFolder(), "PlayerData/Alex");
        alexBackups.mkdirs();
        // Alex starts one over the limit, with 3 files.
        for (String name : List.of("2023_01_01_00_00_00.yml", "2024_01_01_00_00_00.yml", "2025_01_01_00_00_00.yml")) {
            new File(alexBackups, name).createNewFile();
        }
        start();
        run("join Steve", "kill Steve", "join Alex", "kill Alex");
        String[] names = steveBackups().list();
        // File.list promises no order, hence the sort before names[0] is read.
        Arrays.sort(names);
        assertEquals(2, names.length);
        assertEquals("2025_06_01_00_00_00.yml", names[0]);
        // Above MaxBackups, as after it is lowered, the oldest still goes and the count does not grow.
        names = alexBackups.list();
        Arrays.sort(names);
        assertEquals(3, names.length);
        // 3 files, minus 2023_01_01_00_00_00, plus the new one, is still 3, and
        // 2024_01_01_00_00_00 now sorts first.
        assertEquals("2024_01_01_00_00_00.yml", names[0]);
    }

    @Test
    void seeListsBackups() throws Exception {
        String backup = startWithBackup();
        // A header, then one line per backup name, all sent to Admin.
        assertEquals("[Admin] Available backups for player Steve:\n[Admin] " + backup + "\n", run("as Admin ibsee Steve"));
    }

    @Test
    void loadRestoresBackupToOnlinePlayer() throws Exception {
        String backup = startWithBackup();
        // The kill emptied Steve, so after the load only DIAMOND x5 is in slot 0.
        assertEquals("[Admin] Succesfull backup of inventory to player Steve !\nSteve: 41 slots: 0=DIAMOND x5\n",
                run("as Admin ibload Steve " + backup, "inv Steve"));
    }

    @Test
    void openShowsBackupToSenderOnly() throws Exception {
        String backup = startWithBackup();
        // Steve keeps only the STONE given after the death. Admin's own inventory stays empty
        // while Admin views a 54-slot inventory titled Steve holding the backup, so opening
        // changes neither player's items.
        assertEquals("[Admin] Succesfull open of backup of player Steve !\n"
                        + "Admin: 41 slots:\nAdmin views \"Steve\" 54 slots: 0=DIAMOND x5\nSteve: 41 slots: 0=STONE x1\n",
                run("give Steve STONE 1", "as Admin ibopen Steve " + backup, "inv Admin", "inv Steve"));
    }

    @Test
    void tabOffersPlayersBackupsAndFallsBackToOnlineNames() throws Exception {
        String backup = startWithBackup();
        // One printed line per tab request. Steve is offered for the lowercase prefix st, and the
        // backup for the prefix 20. For ibsee's extra argument the test expects the console
        // server's fallback to online names starting with A.
        assertEquals("Steve\n" + backup + "\nAdmin\n",
                run("tab Admin ibload st", "tab Admin ibopen Steve 20", "tab Admin ibsee Steve A"));
    }

    @Test
    void commandsRefuseBadRequests() throws Exception {
        String backup = startWithBackup();
        // An existing but empty folder must count as having no backups, like the unknown name
        // Nobody and the parent path "..".
        new File(dataFolder(), "PlayerData/Empty").mkdir();
        String seeUsage = "[Admin] /ibsee <player>\n";
        String loadUsage = "[Admin] /ibload <player> <backup>\n";
        // The expected refusals, in order: console sender, Steve without op, wrong argument count,
        // three lookups with no backups, a missing backup name, and an offline player. Each
        // refusal is followed by its usage line, and the final inv shows that nothing was restored
        // to Steve.
        assertEquals("[CONSOLE] Only for players!\n[CONSOLE] /ibsee <player>\n"
                        + "[Steve] You don't have permission to do that!\n[Steve] /ibload <player> <backup>\n"
                        + "[Admin] Too many or too few arguments!\n[Admin] /ibopen <player> <backup>\n"
                        + "[Admin] That player has no backups!\n" + seeUsage
                        + "[Admin] That player has no backups!\n" + seeUsage
                        + "[Admin] That player has no backups!\n" + seeUsage
                        + "[Admin] That player has not nothing.yml backup!\n" + loadUsage
                        + "[Admin] Player Steve is offline! Cannot restore inventory!\n" + loadUsage
                        + "Steve: 41 slots:\n",
                run("ibsee Steve", "as Steve ibload Steve " + backup, "as Admin ibopen Steve",
                        "as Admin ibsee Nobody", "as Admin ibsee Empty", "as Admin ibsee ..",
                        "as Admin ibload Steve nothing.yml", "quit Steve", "as Admin ibload Steve " + backup, "inv Steve"));
    }
}
