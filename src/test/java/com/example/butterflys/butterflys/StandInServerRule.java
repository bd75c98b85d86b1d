package com.example.butterflys.butterflys;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.example.butterflys.butterflys.prefs.LoginPrefs;

import org.junit.rules.ExternalResource;

/**
 * Starts stubs/server/StandInServer.java on a free port for one test, points the app at it through
 * the butterflys.server setting, and keeps the lines it logs. reply(pid, json) writes a reply file.
 * The prefs classes keep the first Application they saw, so each test also starts logged out.
 */
public class StandInServerRule extends ExternalResource {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private Process process;
    private Path dir;

    @Override
    protected void before() throws Exception {
        dir = Files.createTempDirectory("standin");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/StandInServer.java", String.valueOf(port), dir.toString())
                .redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("listening")) {
                        listening.countDown();
                    } else if (line.startsWith("request")) {
                        requests.add(line);
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!listening.await(30, TimeUnit.SECONDS)) {
            throw new IllegalStateException("stand-in server did not start");
        }
        System.setProperty("butterflys.server", "http://127.0.0.1:" + port);
        LoginPrefs.clearLogin();
    }

    @Override
    protected void after() {
        process.destroy();
        System.clearProperty("butterflys.server");
    }

    public void reply(String pid, String json) throws IOException {
        Files.write(dir.resolve(pid + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Puts a file the server hands out to a request whose path ends with its name. */
    public void file(String name, byte[] bytes) throws IOException {
        Files.write(dir.resolve(name), bytes);
    }

    /** The logged requests whose pid is the given one. */
    public List<String> requestsFor(String pid) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String line : requests) {
            if (line.contains(" pid=" + pid + " ")) {
                found.add(line);
            }
        }
        return found;
    }
}
