package cn.garrilix.lib.config;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LogUploader {
	public static int uploadFile(String url, File uploadFile) throws IOException
	{
		DefaultHttpClient client = new DefaultHttpClient();
		try {
		HttpPost post = new HttpPost(url);
		post.addHeader("Expect", "");
		uploadFile.exists();
		
		FileBody fileBody = new FileBody(uploadFile);
		MultipartEntity mpEntity = new MultipartEntity();
		mpEntity.addPart("file", fileBody);
		String date = uploadFile.getName().split("\\.")[0];
		mpEntity.addPart("date", new StringBody(date));
		post.setEntity(mpEntity);
		
		HttpResponse res = client.execute(post);
		EntityUtils.toString(res.getEntity());
		return res.getStatusLine().getStatusCode();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
