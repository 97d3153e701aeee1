/*
 * Runs an external command and collects its output as text. It returns an empty string when
 * starting or reading fails, and ends the process if it is still running after the streams close.
 */
package cn.talvotor.base.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShellUtils {
	// Runs the command and returns its error and standard output, read as one stream
	public static String execCommand(String[] command) {
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		String progOut = "";
		ProcessBuilder builder = new ProcessBuilder(command);
		// With the streams merged, the error stream reaches its end at once, so all output is
		// gathered in the second loop.
		builder.redirectErrorStream(true);
		try {
			int read = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = builder.start();
			errIs = process.getErrorStream();
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			// Bytes are decoded with the platform's default charset.
			progOut = new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			progOut = "";
		} catch (Exception e) {
			e.printStackTrace();
			progOut = "";
		} finally {
			try {
				if (errIs != null)
					errIs.close();
				if (inIs != null)
					inIs.close();
				// exitValue throws IllegalThreadStateException while the process is still running,
				// and that case destroys it.
				if (process != null)
					process.exitValue();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalThreadStateException e) {
				process.destroy();
			}
		}
		return progOut;
	}
}
