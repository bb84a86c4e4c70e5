// Web access pages: loading message, cookies, refresh, sorting and the artist tree.

function showLoadingMessage(message) {
  document.write('<div id="loadingMessage">' + message + '</div>');
  window.addEventListener('load', function () {
    document.getElementById('loadingMessage').style.display = 'none';
  });
}

function setCookie(name, value) {
  document.cookie = name + '=' + encodeURIComponent(value) + '; path=/';
}

function refresh() {
  window.location.reload();
}

// Sorts the rows of the table whose heading links to sort(column); again reverses them.
var sortedColumn = -1, sortedAscending = true;
function sort(column) {
  var link = document.querySelector('a[href="javascript:sort(' + column + ');"]');
  var cell = link.parentNode, headingRow = cell.parentNode, table = headingRow.parentNode;
  var index = Array.prototype.indexOf.call(headingRow.cells, cell);
  sortedAscending = column == sortedColumn ? !sortedAscending : true;
  sortedColumn = column;
  var rows = Array.prototype.slice.call(table.rows, headingRow.rowIndex + 1);
  rows.sort(function (a, b) {
    var x = a.cells[index] ? a.cells[index].textContent.trim() : '';
    var y = b.cells[index] ? b.cells[index].textContent.trim() : '';
    var order = x.localeCompare(y, undefined, { numeric: true, sensitivity: 'base' });
    return sortedAscending ? order : -order;
  });
  for (var i = 0; i < rows.length; i++)
    table.appendChild(rows[i]);
}

function expandTree(id) {
  var tree = document.getElementById(id);
  if (tree) tree.style.display = '';
}

function collapseTree(id) {
  var tree = document.getElementById(id);
  if (tree) tree.style.display = 'none';
}
