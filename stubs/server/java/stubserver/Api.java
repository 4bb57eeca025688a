// Stand-in for the app's backend (stub server): one endpoint handler.
package stubserver;

import com.google.gson.JsonObject;

public interface Api {
    Object handle(JsonObject in, Request req) throws ApiError;
}
