package app.ads3;

import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Rb_2;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.dm_2;
import com.google.android.gms.internal.ads.im_2;
import com.google.android.gms.internal.ads.nF_2;
import com.google.android.gms.internal.ads.sF_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.metrics.MetricsRepository;
import app.parcel.AdConfig;
import app.parcel.AdEnvironment;
import app.runtime.AdServices;
import app.util7.IoUtils;

/**
 * One runnable for three unrelated jobs chosen by kind: 0 reschedules or runs a pending callback,
 * 1 pipes bytes to a stream, and any other value builds inspector JSON.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTask(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;

    }

    public BackgroundTask(FunctionRefRecommendedPreferencesClicked pending, TaskHost host) {

        this.kind = 0;
        this.target = host;
        this.payload = pending;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TaskHost host = (TaskHost) target;
                host.verifyWorker();

                // While metrics are enabled the task reposts itself instead of running, so it
                // keeps deferring until that flag clears.
                if (MetricsRepository.isEnabled()) {
                    host.getScheduler().post(this);
                } else {
                    // A nonzero scheduledAt marks the callback as pending; clearing it before
                    // execute means a second run of this task does nothing.
                    boolean isNetworkUp = ((FunctionRefRecommendedPreferencesClicked) payload).scheduledAt != 0;
                    ((FunctionRefRecommendedPreferencesClicked) payload).scheduledAt = 0L;
                    if (isNetworkUp) {
                        ((FunctionRefRecommendedPreferencesClicked) payload).execute();
                    }
                }
                return;
            case 1:
                OutputStream outputStream = (OutputStream) target;
                byte[] bytes = (byte[]) payload;

                // Writes a length-prefixed block, then closes whichever stream is open
                DataOutputStream dataOutputStream = null;
                // The reader must get a 4-byte big-endian length before the data, e.g. 300 bytes
                // arrive as 00 00 01 2C and then the 300 bytes.
                try {
                    dataOutputStream = new DataOutputStream(outputStream);
                    dataOutputStream.writeInt(bytes.length);
                    dataOutputStream.write(bytes);
                } catch (IOException e) {
                    im_2.e("Error transporting the ad response", e);
                    AdServices.instance.state.reportError("LargeParcelTeleporter.pipeData.1", e);
                } finally {
                    // Only the wrapper is closed when it exists, since closing it also closes the
                    // stream beneath; the raw stream is closed only if wrapping never happened.
                    if (dataOutputStream == null) {
                        IoUtils.closeQuietly(outputStream);
                    } else {
                        try {
                            dataOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return;
            default:
                sF_2 inspector = (sF_2) target;
                String bridgeVersion = (String) payload;
                nF_2 inspectorState = inspector.c;
                JSONObject jsonObject;

                // The state is locked while it is read, so the fields stay consistent across the
                // whole snapshot.
                synchronized (inspectorState) {
                    jsonObject = new JSONObject();

                    try {
                        jsonObject.put("platform", "ANDROID");
                        if (!TextUtils.isEmpty(inspectorState.h)) {
                            jsonObject.put("sdkVersion", "afma-sdk-a-v" + inspectorState.h);
                        }
                        jsonObject.put("internalSdkVersion", inspectorState.g);
                        jsonObject.put("osVersion", Build.VERSION.RELEASE);
                        jsonObject.put("adapters", inspectorState.d.a());


                        Rb_2 pluginFlag = cc_2.t8;
                        AdConfig config = AdConfig.instance;
                        if ((Boolean) config.flags.get(pluginFlag)) {
                            String plugin = AdServices.instance.state.plugin;
                            if (!TextUtils.isEmpty(plugin)) {
                                jsonObject.put("plugin", plugin);
                            }
                        }

                        long gmaVersion = inspectorState.n;
                        AdServices services = AdServices.instance;
                        // Null check on the clock before reading the current time
                        services.clock.getClass();
                        // The stored value is compared with the current time in seconds; once it
                        // is in the past, the network extras are reset to an empty object.
                        if (gmaVersion < System.currentTimeMillis() / 1000) {
                            inspectorState.l = "{}";
                        }
                        jsonObject.put("networkExtras", inspectorState.l);
                        jsonObject.put("adSlots", inspectorState.h());
                        jsonObject.put("appInfo", inspectorState.e.a());
                        String cldData = services.state.getStorage().getConfig().cld;
                        // An empty string is skipped because it would not parse as JSON; a
                        // malformed nonempty value throws and ends the build early.
                        if (!TextUtils.isEmpty(cldData)) {
                            jsonObject.put("cld", new JSONObject(cldData));
                        }

                        Rb_2 serverDataFlag = cc_2.j8;
                        if ((Boolean) config.flags.get(serverDataFlag)) {
                            JSONObject serverData = inspectorState.m;
                            if (serverData != null) {
                                im_2.b("Server data: " + serverData.toString());
                                jsonObject.put("serverData", inspectorState.m);
                            }
                        }

                        Rb_2 gestureFlag = cc_2.i8;
                        if ((Boolean) config.flags.get(gestureFlag)) {
                            jsonObject.put("openAction", inspectorState.s);
                            jsonObject.put("gesture", inspectorState.o);
                        }

                        jsonObject.put("isGamRegisteredTestDevice", services.testDevices.isRegistered());
                        dm_2 utils = AdEnvironment.instance.utils;
                        jsonObject.put("isSimulator", dm_2.k());
                    } catch (JSONException e) {
                        AdServices.instance.state.recordException("Inspector.toJson", e);
                        im_2.h("Ad inspector encountered an error", e);
                    }

                }


                // The redirect is added outside the lock because it comes from the payload, not
                // the shared state.
                if (!TextUtils.isEmpty(bridgeVersion)) {
                    try {
                        jsonObject.put("redirectUrl", bridgeVersion);
                    } catch (JSONException ignored) {
                    }
                }

                inspector.d.d("window.inspectorInfo", jsonObject.toString());
        }
    }
}
