package me.dalrovio.clearlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClearLogTest {
    /**
     * Refusal text expected whenever no lang is set or lang is EN.
     */
    static final String NO_PERMISSION = "§cYou don't have permissions for this!\n";

    /**
     * JUnit gives each test a fresh folder, so a config.yml saved in one test never reaches
     * another.
     */
    @TempDir
    File plugins;

    File config() {
        return new File(plugins, "ClearLog/config.yml");
    }

    /**
     * A null lang leaves no config file, so the plug-in runs on its defaults; otherwise config.yml
     * holds the single key lang, written before the server starts so it is on disk when the
     * plug-in is enabled.
     */
    void start(String lang, String... players) throws Exception {
        if (lang != null) {
            config().getParentFile().mkdirs();
            Files.writeString(config().toPath(), "lang: " + lang + "\n");
        }
        StandInServer.start(plugins, players);
    }

    /**
     * Players and the console print what they receive, so standard output is swapped for a buffer
     * while the lines run. The finally restores the real stream even when a command throws, and
     * the buffer is read only after that, with autoflush on, so all output of the lines is
     * captured.
     */
    String type(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines)
                StandInServer.type(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Test
    void loadsFromPluginYmlAndLogsItsStart() throws Exception {
        // Same name the plug-in's logger gets, since JavaPlugin.getLogger looks a logger up by the
        // name field of plugin.yml.
        Logger logger = Logger.getLogger("ClearLog");
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            start(null);
        } finally {
            // Removed in finally so the handler stops collecting once this test ends, even if
            // start fails.
            logger.removeHandler(handler);
        }
        assertEquals(List.of("Starting ClearLog 1.6", "ClearLog 1.6 started!"), logged);
    }

    @Test
    void clearBlanksEveryChatButNoclearAndTellsEveryone() throws Exception {
        start(null, "Alice=clearlog.use", "Bob=clearlog.noclear", "Carol");
        String notice = "§cThe chat log was deleted!\n";
        // Fifty-nine blank lines go to Alice and Carol but not Bob, who holds clearlog.noclear;
        // then all three get the notice, in online player order.
        assertEquals("Alice:  \n".repeat(59) + "Carol:  \n".repeat(59)
                + "Alice: " + notice + "Bob: " + notice + "Carol: " + notice, type("Alice /clog"));
        // The console must give exactly what Alice's command gives, so nothing extra is printed
        // for the console sender.
        assertEquals(type("Alice /clog"), type("CONSOLE /clog"));
        assertEquals("Carol: " + NO_PERMISSION, type("Carol /clog"));
    }

    @Test
    void clearNoticeFollowsTheLanguageAndOtherLanguagesGetNone() throws Exception {
        // Both players hold noclear here, so only the notices show.
        start("EN", "Bob=clearlog.use,clearlog.noclear", "Carol=clearlog.noclear");
        assertEquals("Bob: §cThe chat log was deleted!\nCarol: §cThe chat log was deleted!\n", type("Bob /clog"));
        start("es", "Bob=clearlog.use,clearlog.noclear", "Carol=clearlog.noclear");
        assertEquals("Bob: §cEl log del chat fue borrado!\nCarol: §cEl log del chat fue borrado!\n", type("Bob /clog"));
        assertEquals("Carol: §cTu no tienes permisos para esto!\n", type("Carol /clog"));
        start("FR", "Bob=clearlog.use,clearlog.noclear", "Carol=clearlog.noclear");
        // With an unknown language neither the notice nor Carol's refusal appears.
        assertEquals("", type("Bob /clog", "Carol /clog"));
    }

    @Test
    void configHelpIsWrittenForEachLanguage() throws Exception {
        start(null, "Alice=clearlog.config", "Carol");
        String help = type("Alice /clog config");
        // With no lang set the help has six lines and leaves out the lang entry, which appears
        // once a language is set.
        assertEquals(6, help.lines().count());
        assertTrue(help.contains("Alice: §6/clog config §f Config the plugin.\n"));
        assertFalse(help.contains("lang"));
        assertEquals("Carol: " + NO_PERMISSION, type("Carol /clog config"));
        start("EN", "Alice=clearlog.config");
        assertTrue(type("Alice /clog config").contains("Alice: §6/clog lang <ES|EN> §f Config the lang.\n"));
        start("ES", "Alice=clearlog.config");
        assertTrue(type("Alice /clog config").contains("Alice: §6/clog lang <ES|EN> §f Configurar el idioma.\n"));
    }

    @Test
    void langIsSavedAndUsedAfterARestart() throws Exception {
        start(null, "Alice=clearlog.config", "Carol");
        // Lower-case es is accepted, and the reply is already Spanish.
        assertEquals("Alice: §aClearLog: Idioma cambiado a §6Español\n", type("Alice /clog config lang es"));
        // Restarting without start keeps the saved config.yml, so the Spanish error below shows
        // the language was persisted.
        StandInServer.start(plugins, "Alice=clearlog.config", "Carol");
        assertEquals("Alice: §cError en el comando!\n", type("Alice /clog config lang"));
        assertEquals("Alice: §aClearLog: lang set to §6English\n", type("Alice /clog config lang EN"));
        assertEquals("Carol: " + NO_PERMISSION, type("Carol /clog config"));
        assertTrue(Files.readString(config().toPath()).contains("lang: EN"));
    }

    @Test
    void badConfigCommandsChangeNothing() throws Exception {
        start(null, "Alice=clearlog.config", "Carol");
        assertEquals("Alice: §cError in command syntax\n", type("Alice /clog config lang"));
        assertEquals("Alice: §cError in command syntax\n", type("Alice /clog config debug"));
        // An unknown language and lang outside config both print nothing.
        assertEquals("", type("Alice /clog config lang FR", "Alice /clog lang EN"));
        assertEquals("Carol: " + NO_PERMISSION, type("Carol /clog config lang ES"));
        // None of the commands above saved anything, so no config file was created.
        assertFalse(config().exists());
        start("EN", "Alice=clearlog.config");
        // Once lang EN is set, the syntax error wording differs from the default one.
        assertEquals("Alice: §cError in command!\n", type("Alice /clog config debug"));
    }
}
