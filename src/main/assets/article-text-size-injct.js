// The reader's text size for a pop-up page; the reader calls setFontSizeTo("NNpx") when the setting changes.
function setFontSizeTo(size) {
    document.body.style.fontSize = size;
}
setFontSizeTo("[[FONTSIZE]]");
