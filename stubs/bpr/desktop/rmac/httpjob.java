// Stand-in for the B4X HttpJob class (jOkHttpUtils2), over the JDK's HTTP client. When a request ends it raises
// "jobdone" with itself: the resumable sub waiting for it resumes, or else the target's JobDone sub is called.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

public class httpjob {
	private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	private Object target;
	private String body;

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		this.target = target;
		return "";
	}

	public String _download(String link) {
		send(HttpRequest.newBuilder(URI.create(link)).GET());
		return "";
	}

	public String _postdata(String link, byte[] data) {
		send(HttpRequest.newBuilder(URI.create(link)).POST(HttpRequest.BodyPublishers.ofByteArray(data)));
		return "";
	}

	private void send(HttpRequest.Builder request) {
		client.sendAsync(request.timeout(Duration.ofSeconds(30)).build(), HttpResponse.BodyHandlers.ofString())
				.whenComplete((response, error) -> {
					if (error == null) {
						body = response.body();
						_success = response.statusCode() / 100 == 2;
						_errormessage = _success ? "" : body;
					} else {
						_success = false;
						_errormessage = error.toString();
					}
					Common.raiseLater("jobdone", this, this, () -> BA.callSub(target, "jobdone", this));
				});
	}

	public String _getstring() {
		return body == null ? "" : body;
	}

	public String _release() {
		body = null;
		return "";
	}
}
