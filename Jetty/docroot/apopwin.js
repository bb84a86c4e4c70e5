// Web access pages: plays a song or a playlist in a small player window.

function playSong(name, url) {
  window.open(url, 'player', 'width=360,height=120');
  return false;
}

function playPlaylist(name, server, file) {
  window.open(server + '/' + file, 'player', 'width=360,height=120');
  return false;
}
