package cn.garrilix.lib.config;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LogUploader {
	public static int uploadFile(String url, File uploadFile) throws IOException
	{
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		post.addHeader("Expect", "");
		uploadFile.exists();
		
		org.a.b.a.a.a.d fileBody = new org.a.b.a.a.a.d(uploadFile);
		org.a.b.a.a.h mpEntity = new org.a.b.a.a.h();
		mpEntity.a("file", fileBody);
		String date = uploadFile.getName().split("\\.")[0];
		mpEntity.a("date", new org.a.b.a.a.a.e(date));
		post.setEntity(mpEntity);
		
		HttpResponse res = client.execute(post);
		EntityUtils.toString(res.getEntity());
		return res.getStatusLine().getStatusCode();
	}
}
