package com.selviro.transceiver;

import com.selviro.stub.server.StandInServer;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: brings up the stand-in REST server on a free port of 127.0.0.1, points the
 * app at it (transceiver.baseUrl) and runs {@link LaunchProgram} through JUnit (and so Robolectric).
 */
public final class StartApp {
  public static void main(String[] args) {
    // Port 0 lets the server take any free port.
    StandInServer server = StandInServer.start(0);
    System.setProperty("transceiver.baseUrl", "http://127.0.0.1:" + server.port() + "/WalkieTalkie/");
    // The property is set before the run, so the Robolectric sandbox points the app at this
    // server.
    Result result = new JUnitCore().run(LaunchProgram.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
    }
    // Stopped before exit. The exit code is 0 only when every test passed, and 1 otherwise.
    server.stop();
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
