<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>Photo prints</title></head><body>
<h1>Photo prints</h1>
<s:if test="customer != null"><p>Welcome, <s:property value="customer.name"/>. <a href="list.action">My orders</a></p></s:if>
<h2>Products</h2>
<ul>
<s:iterator value="productListOnLine">
  <li><a href="selectProduct.action?product.id=<s:property value="id"/>"><s:property value="name"/></a></li>
</s:iterator>
</ul>
<h2>Log in</h2>
<form onsubmit="return send('loginCellphone.action', this)">
  Cellphone <input name="cellphone" required> <button>Log in</button>
</form>
<h2>Register</h2>
<form onsubmit="return send('registerCustomer.action', this)">
  Name <input name="customer.name" required> Cellphone <input name="customer.cellphone" required>
  E-mail <input name="customer.email"> Address <input name="customer.address"> <button>Register</button>
</form>
<p id="msg"></p>
<script>
var answers = {'loginCellphone.action': {'0': 'No customer has this cellphone.'},
  'registerCustomer.action': {'0': 'This cellphone is registered already: log in.', '2': 'Registration failed.'}};
function send(url, form) {
  fetch(url, {method: 'POST', body: new URLSearchParams(new FormData(form))}).then(function (r) { return r.json(); })
    .then(function (j) {
      if (j.returnValue == '1') location.href = 'index.action';
      else document.getElementById('msg').textContent = answers[url][j.returnValue];
    });
  return false;
}
</script>
</body></html>
