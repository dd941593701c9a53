/*
 * Base for signed request parameters. It holds uid, usid and a token, and prepare stamps ts with
 * the current time in milliseconds and stores a Base64 signature of those values in sig.
 */
package com.seldedex.android.webservice;

import com.zenrobex.android.common.crypto.HmacSigner;
import com.seldedex.android.webservice.annotation.MidasParam;

import java.security.GeneralSecurityException;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public abstract class MidasAuthRequestParametersBase extends MidasRequestParametersBase {

	@MidasParam
	private long usid;

	@MidasParam
	private long uid;

	@MidasParam
	private String sig;

	@MidasParam
	private long ts;

	/**
	 * Not annotated with MidasParam, unlike the four fields above; it is read only as the key in
	 * prepare.
	 */
	private String token;

	protected MidasAuthRequestParametersBase(String token) {
		this(0, 0, token);
	}

	protected MidasAuthRequestParametersBase(long usid, long uid, String token) {
		this.usid = usid;
		this.uid = uid;
		this.token = token;
	}

	public long getUid() {
		return uid;
	}

	public long getUsid() {
		return usid;
	}

	@Override
	public void prepare() {

		ts = new Date().getTime();

		// Joined as ts;uid;usid, so ts 1000, uid 7 and usid 3 give "1000;7;3". Set uid and usid
		// before calling prepare, since later changes are not reflected in sig.
		String data = StringUtils.join(new String[] { String.valueOf(ts), String.valueOf(uid), String.valueOf(usid) },
				";");

		try {
			// Sign timestamp, user id and user shard id with the token
			byte[] signatureBytes = HmacSigner.hmacSha1(data, this.token);
			sig = new String(Base64.encodeBase64(signatureBytes));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			// Logged out: the token is empty, so the request goes out unsigned.
			e.printStackTrace();
		}
	}

	public void setUid(long l) {
		this.uid = l;
	}

	public void setUsid(long l) {
		this.usid = l;
	}

}
