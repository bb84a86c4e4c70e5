// Web access pages: invites a user by mail to the music home page.

function inviteUser(address) {
  var home = window.location.href.replace(/[^\/]*$/, 'index.html');
  window.location.href = 'mailto:' + encodeURIComponent(address)
    + '?subject=' + encodeURIComponent('My music')
    + '&body=' + encodeURIComponent('Listen to my music at ' + home);
  return false;
}
