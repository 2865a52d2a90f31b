// Once loaded, the table page reports its size to CustomTableView as "width:height" in CSS px (dp in a WebView at its default scale).
window.addEventListener("load", function () {
    var table = document.getElementById("customtable");
    alert(table.offsetWidth + ":" + Math.ceil(table.parentNode.getBoundingClientRect().bottom));
});
