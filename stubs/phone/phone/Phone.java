/*
 * The start: a stand-in for the phone. It starts the stand-in server, points the app at it,
 * launches the app's launcher activity on Robolectric and then reads one command a line from
 * standard input, printing the screen after each:
 *   show | tap ID | type ID TEXT | item LIST N | pick FILE | network on|off | gps on|off
 *   | server down|drop|up | back | wait | quit
 * An SMS that the stand-in server sends shows as received.
 */
package phone;

import android.content.Intent;

import com.jalnoria.eber.driver.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTaskActivity.class)
public class Phone {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The server starts here, in Robolectric's class loader, so that `server` commands reach it.
        ApiStubServer server = ApiStubServer.start("stubs/data/seed.json");
        System.setProperty("app.base_url", server.baseUrl());
        server.onSms(text -> System.out.println("received SMS: " + text));
        System.out.println("stand-in server at " + server.baseUrl());
        Device device = new Device();
        Intent launcher = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        device.start(launcher);
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "tap":
                        device.tap(words[1]);
                        break;
                    case "type":
                        device.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "item":
                        device.item(words[1], Integer.parseInt(words[2]));
                        break;
                    case "pick":
                        device.pick(words[1]);
                        break;
                    case "network":
                        device.network("on".equals(words[1]));
                        break;
                    case "gps":
                        device.gps("on".equals(words[1]));
                        break;
                    case "server":
                        server.outage("up".equals(words[1]) ? null : "down".equals(words[1]) ? 503 : 0);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                    case "show":
                    case "":
                        device.settle();
                        break;
                    default:
                        System.out.println("commands: show, tap ID, type ID TEXT, item LIST N, pick FILE, network on|off, gps on|off, server down|drop|up, back, wait, quit");
                        continue;
                }
            } catch (RuntimeException | java.io.IOException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(device.screen());
            if (device.top() == null) {
                return;
            }
        }
    }
}
