package com.seldedex.android.activity;

class ClipboardUrlExtractor implements Runnable {
    final ClipboardCallback listener;

    ClipboardUrlExtractor(ClipboardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Keep only the first URL found in the pasted text
        String text = listener.editText.getText().toString();

        int firstPos = text.indexOf("http://");

        int securePos = text.indexOf("https://");
        if (firstPos == -1 || (securePos != -1 && securePos < firstPos)) {
            firstPos = securePos;
        }

        if (firstPos != -1) {
            int lastPos = text.indexOf(' ', firstPos);

            int commaPos = text.indexOf('，', firstPos);
            // A stop character replaces lastPos only when it is found and comes earlier. With a
            // space at 20 and '，' at 15, the cut falls at 15.
            if (lastPos == -1 || (commaPos != -1 && commaPos < lastPos)) {
                lastPos = commaPos;
            }

            int stopPos = text.indexOf('。', firstPos);
            if (lastPos == -1 || (stopPos != -1 && stopPos < lastPos)) {
                lastPos = stopPos;
            }

            String url =
                    text.substring(
                            firstPos,
                            lastPos == -1 ? text.length() : lastPos);

            // Text with no match is left as it was.
            listener.editText.setText(url);
        }
    }
}
