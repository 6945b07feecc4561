/*
 * Returns this process's name, cached in a static field after the first successful lookup. API 28
 * and above use Application.getProcessName; older releases read /proc/<pid>/cmdline for the cached
 * pid.
 */
package app.util7;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.common.internal.Preconditions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Utilities for getting the name of the process.
 */
public final class ProcessNameUtils
{
	public static String processName;
	public static int processId;

	public static String getProcessName()
	{
		if (processName == null)
		{
			// Mimic Application.getProcessName() on SDK < 28
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				processName = Application.getProcessName();
			}
			else
			{
				if (processId == 0)
				{
					processId = android.os.Process.myPid();
				}

				String result = null;

				if (processId > 0)
				{
					final String commFile = "/proc/" + processId + "/cmdline";
					BufferedReader br = null;
					try
					{
						// Disk reads are allowed only while the file is opened; the old policy is
						// restored in finally even if opening fails.
						StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.allowThreadDiskReads();
						try
						{
							br = new BufferedReader(new FileReader(commFile));
						}
						finally
						{
							StrictMode.setThreadPolicy(oldThreadPolicy);
						}

						String line = br.readLine();
						Preconditions.checkNotNull(line);
						// trim also removes the NUL bytes that end cmdline, since it strips every
						// leading and trailing char at or below a space.
						result = line.trim();
					}
					catch (IOException e)
					{
						// The name stays null when cmdline can't be read.
					}
					finally
					{
						IoUtils.closeQuietly(br);
					}
				}

				// A failed read stores null, so the next call tries the lookup again.
				processName = result;
			}
		}

		return processName;
	}
}
