(function () {
    var ask = document.getElementById('##askLocalId##');
    var reply = document.getElementById('##replyLocalId##');
    if (ask) {
        ask.scrollIntoView();
    }
    var hrefs = [];
    [ask, reply].forEach(function (el) {
        if (!el) return;
        var images = el.getElementsByTagName('img');
        for (var i = 0; i < images.length; i++) {
            if (images[i].src) hrefs.push(images[i].src);
        }
    });
    return hrefs;
})();
