package unnamed;

public class ErrorCodeException extends Exception {
	private static final long serialVersionUID = -7880698968187728548L;
	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	public static final int TYPE_THIRD = 2;

	private int errorType;

	private Object detail;

	private int code;
	private static final String[] messages;

	public ErrorCodeException(int type) {
		this(-1, type, null);
	}

	public ErrorCodeException(int type, Object detail) {
		this(-1, type, detail);
	}

	public ErrorCodeException(int code, int type, Object detail) {
		this.code = code;
		this.errorType = type;
		this.detail = detail;
	}

	public int getErrorType() {
		return this.errorType;
	}

	public void setErrorType(int type) {
		this.errorType = type;
	}

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getDetail() {
		return this.detail;
	}

	public void setDetail(Object detail) {
		this.detail = detail;
	}

	public String toString() {
		StringBuffer conf = new StringBuffer();
		switch (this.errorType) {
		case 0:
			conf.append(messages[0]).append(this.detail).append(messages[6]).append(this.code).append("");
			break;
		case 1:
			conf.append(messages[4]).append(this.detail).append(messages[2]).append(this.code).append("");
			break;
		case 2:
			conf.append(messages[3]).append(this.code).append(messages[1]).append(this.detail);
			break;
		default:
			conf.append(messages[5]).append(this.code).append("");
		}
		return conf.toString();
	}

	static {
		String[] data = new String[7];
		int cur = 0;
		String d = "";
		char[] chars;
		int last = -1;
		decode: while (true) {
			chars = d.toCharArray();
			for (int i = 0; i < chars.length; ++i) {
				chars[i] ^= (char) (6 != 0 ? i % 5 == 0 ? 0x50 : i % 5 == 1 ? 0x23 : i % 5 == 2 ? 0x4B
						: i % 5 == 3 ? 0x74 : 0x61 : 0x0);
			}
			d = new String(chars).intern();
			switch (last) {
			case 5:
				data[cur] = d;
				messages = data;
				break decode;
			case 4:
				data[cur] = d;
				cur = 6;
				d = "";
				last = 5;
				break;
			case 3:
				data[cur] = d;
				cur = 5;
				d = "";
				last = 4;
				break;
			case 2:
				data[cur] = d;
				cur = 4;
				d = "";
				last = 3;
				break;
			case 1:
				data[cur] = d;
				cur = 3;
				d = "";
				last = 2;
				break;
			case 0:
				data[cur] = d;
				cur = 2;
				d = "";
				last = 1;
				break;
			default:
				data[cur] = d;
				cur = 1;
				d = "";
				last = 0;
			}
		}
	}
}
