/*
 * Stand-in for the app's core server, start part: campaign push tracking (which push campaign was
 * received or opened). The account endpoints of the start are in CoreEndpoints.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.map;

public final class StartEndpoints {

    /** "campaign_id:status" of every tracked push, oldest first. */
    public static final List<String> TRACKED_PUSHES = Collections.synchronizedList(new ArrayList<String>());

    private StartEndpoints() {
    }

    public static void register(StubServer server) {
        server.on("/track_push", r -> {
            String campaign = r.param("campaign_id", "");
            if (campaign.isEmpty()) {
                return map("flag", CoreEndpoints.ACTION_FAILED, "error", "campaign_id is required");
            }
            TRACKED_PUSHES.add(campaign + ":" + r.param("status", ""));
            return map("flag", CoreEndpoints.ACTION_COMPLETE, "message", "");
        });
    }
}
