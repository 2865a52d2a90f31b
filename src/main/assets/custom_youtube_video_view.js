// The YouTube players of YouTubePlayerViewManager's page, on YouTube's IFrame Player API: Java calls
// stopVideos(), and each player's plays, pauses, ends and progress go to the two JavaScript
// interfaces that YouTubePlayerViewManager registers.
var players = [];
// The YoutubeWelredorEventJavascriptInterface state for YT.PlayerState ENDED, PLAYING and PAUSED.
var STATES = {0: 'complete', 1: 'play', 2: 'pause'};

function stopVideos() {
    players.forEach(function (player) {
        player.pauseVideo();
    });
}

function sendVideoEvent(player, state, percent) {
    var data = player.getVideoData();
    YoutubeEventJavascriptInterface.getAlert(JSON.stringify({
        videoId: data.video_id,
        videoPercent: String(percent),
        videoTitle: data.title,
        author: data.author,
        videoWatchTime: Math.round(player.getCurrentTime())
    }));
    var welredor = {state: state, videoId: data.video_id, videoTitle: data.title, duration: Math.round(player.getDuration())};
    if (state === 'progress') {
        welredor.videoPercent = percent;
    }
    YoutubeWelredorEventJavascriptInterface.getAlert(JSON.stringify(welredor));
}

function attachPlayer(iframe) {
    var timer, quarter;
    function percentOf(player) {
        return Math.floor(100 * player.getCurrentTime() / player.getDuration()) || 0;
    }
    // Checked each second while playing; reported once per quarter of the video reached.
    function progress(player) {
        var percent = percentOf(player);
        if (Math.floor(percent / 25) !== quarter) {
            quarter = Math.floor(percent / 25);
            sendVideoEvent(player, 'progress', percent);
        }
    }
    new YT.Player(iframe, {
        events: {
            onReady: function (event) {
                players.push(event.target);
            },
            onStateChange: function (event) {
                var player = event.target;
                clearInterval(timer);
                if (event.data === YT.PlayerState.PLAYING) {
                    timer = setInterval(function () { progress(player); }, 1000);
                }
                if (STATES[event.data]) {
                    sendVideoEvent(player, STATES[event.data], percentOf(player));
                }
            }
        }
    });
}

window.onYouTubeIframeAPIReady = function () {
    document.querySelectorAll('iframe').forEach(attachPlayer);
};

// The API drives only embeds that ask for it with enablejsapi=1.
document.querySelectorAll('iframe').forEach(function (iframe) {
    iframe.src += (iframe.src.indexOf('?') < 0 ? '?' : '&') + 'enablejsapi=1';
});
var api = document.createElement('script');
api.src = 'https://www.youtube.com/iframe_api';
document.body.appendChild(api);
